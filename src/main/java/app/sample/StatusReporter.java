package app.sample;

/**
 * A server command that the chat-settings XML can turn on; this code uses nothing of what it sends.
 * Its command id is not in this checkout: 2030 is chosen here, apart from the known ones.
 */
public class StatusReporter extends PacketQueueBase implements ConsultCommand {
    public static final int COMMAND_ID = 2030;
    public static StatusReporter INSTANCE = new StatusReporter();
    public static boolean enabled = false;

    @Override
    public int getCommandId() {
        return COMMAND_ID;
    }

    @Override
    public String getName() {
        return XorStringDecoderA.decode("");
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public void reset() {
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
    }
}
