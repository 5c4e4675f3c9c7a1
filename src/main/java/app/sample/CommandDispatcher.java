/*
 * Routes incoming packets by command id to registered chat commands through one shared instance
 * created when the class loads.
 */
package app.sample;

public final class CommandDispatcher extends RegistryBase {

    private static CommandDispatcher instance = new CommandDispatcher();
    public static CommandDispatcher getInstance() {
        return instance;
    }

    /**
     * Registers four handlers; register and byId come from RegistryBase.
     */
    @Override
    public void initEntries() {
        register(LoginResponseHandler.INSTANCE);
        register(ChatRoomHandler.INSTANCE);
        register(ChatEnterHandler.INSTANCE);
        register(JsonMessageSender.instance);
    }

    /**
     * Returns false without handling when no command has this id or that command is disabled;
     * otherwise it hands the buffer over and returns true.
     */
    @Override
    public boolean test(int commandId, PacketBuffer buffer) {
        ChatCommand consultCommand = byId.get(commandId);
        if (consultCommand == null) {
            return false;
        }
        if (!consultCommand.isEnabled()) {
            return false;
        }
        consultCommand.handleMessage(buffer);
        return true;
    }
}
