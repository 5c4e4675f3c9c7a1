/*
 * Holds the table of chat command handlers and routes each incoming packet to one of them by
 * numeric id. initEntries registers a fixed set of shared singleton handlers with the base class.
 * test looks up the handler in the inherited byId map. The single registry is reached through
 * getInstance, and ChatEnterHandler installs it as RequestManager's listener after a successful
 * room entry.
 */
package app.sample;

public final class ActionRegistry extends RegistryBase{
    private static ActionRegistry instance = new ActionRegistry();
    @Override
    public void initEntries(){
        register(StatusReporter.INSTANCE);
        register(UserInfoCommand.INSTANCE);
        register(DuplicateUserCommand.INSTANCE);
        register(ForceExitHandler.INSTANCE);
        register(ChatBlockHandler.INSTANCE);
        register(ChatBlockAllHandler.INSTANCE);
        register(ChatLineCommand.INSTANCE);
        register(LoginHandler2.INSTANCE);
        register(ConsultRequestHandler.INSTANCE);
        register(ConsultHandler.INSTANCE);
        register(DeleteConsultMessage.INSTANCE);
        register(LoginCommand.instance);
        register(LoginHandler.INSTANCE);
        register(PacketSender.INSTANCE);
        register(StatusHandler.INSTANCE);
        register(EnqueteReceiver.INSTANCE);
        register(EnqueteAnswerCommand.INSTANCE);
        register(EnqueteHandler.INSTANCE);
        register(ChatBjHandler.INSTANCE);
        register(BjStateHandler.INSTANCE);
        register(StatusSender.INSTANCE);
        register(ConnectionTask.INSTANCE);
        register(ChatPacket.instance);
        register(ChatMessageHandler.INSTANCE);
        register(ChatMessageCommand.defaultInstance);
        register(RoomStateHandler.INSTANCE);
        register(ReportSender.INSTANCE);
        register(IconMacroCommand.INSTANCE);
    }

    @Override
    public boolean test(int id, PacketBuffer data){
        ChatCommand command = byId.get(id);
        if(command == null)
            return false;
        if(!command.isEnabled())
            return false;
        command.handleMessage(data);
        return true;
    }

    public static ActionRegistry getInstance(){
        return instance;
    }

}
