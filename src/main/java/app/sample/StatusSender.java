package app.sample;

/**
 * A server command that the chat-settings XML can turn on; this code uses nothing of what it sends.
 * Its command id is not in this checkout: 2032 is chosen here, apart from the known ones.
 */
public class StatusSender extends RegisteredCommand {
    public static final int COMMAND_ID = 2032;
    public static StatusSender INSTANCE = new StatusSender();

    private StatusSender() {
        super(COMMAND_ID);
    }
}
