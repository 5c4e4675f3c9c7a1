package app.sample;

/**
 * A server command that the chat-settings XML can turn on; this code uses nothing of what it sends.
 * Its command id is not in this checkout: 2031 is chosen here, apart from the known ones.
 */
public class StatusHandler extends RegisteredCommand {
    public static final int COMMAND_ID = 2031;
    public static StatusHandler INSTANCE = new StatusHandler();

    private StatusHandler() {
        super(COMMAND_ID);
    }
}
