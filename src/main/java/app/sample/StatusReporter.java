package app.sample;

/**
 * A server command that the chat-settings XML can turn on; this code uses nothing of what it sends.
 * Its command id is not in this checkout: 2030 is chosen here, apart from the known ones.
 */
public class StatusReporter extends RegisteredCommand {
    public static final int COMMAND_ID = 2030;
    public static StatusReporter INSTANCE = new StatusReporter();

    private StatusReporter() {
        super(COMMAND_ID);
    }
}
