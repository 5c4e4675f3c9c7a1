package app.sample;

/**
 * A server command that the chat-settings XML can turn on; this code uses nothing of what it sends.
 * Its command id is not in this checkout: 3014 is chosen here, apart from the known ones.
 */
public class PacketSender extends RegisteredCommand {
    public static final int COMMAND_ID = 3014;
    public static PacketSender INSTANCE = new PacketSender();

    private PacketSender() {
        super(COMMAND_ID);
    }
}
