package app.sample;

/**
 * A server command that the chat-settings XML can turn on; this code uses nothing of what it sends.
 * Its command id is not in this checkout: 20002 is chosen here, apart from the known ones.
 */
public class ConsultHandler extends RegisteredCommand {
    public static final int COMMAND_ID = 20002;
    public static ConsultHandler INSTANCE = new ConsultHandler();

    private ConsultHandler() {
        super(COMMAND_ID);
    }
}
