package app.sample;

/**
 * The base of the registered commands whose ids this checkout lacks (ActionRegistry): each keeps
 * its id and an on/off switch that the chat settings set, and reads nothing of what the server
 * sends unless it handles the message itself.
 */
public abstract class RegisteredCommand extends JsonCommandBase implements ChatCommand {
    private final int commandId;
    private boolean enabled = false;

    protected RegisteredCommand(int commandId) {
        this.commandId = commandId;
    }

    @Override
    public int getCommandId() {
        return commandId;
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
