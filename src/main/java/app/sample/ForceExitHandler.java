package app.sample;

/**
 * The server ends the viewing: the chat closes (CLOSE_CHAT) and the player screen closes.
 * Its command id is not in this checkout: 1014 is chosen here, apart from the known ones.
 */
public class ForceExitHandler extends RegisteredCommand {
    public static final int COMMAND_ID = 1014;
    public static ForceExitHandler INSTANCE = new ForceExitHandler();

    private ForceExitHandler() {
        super(COMMAND_ID);
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        PlayerHost<?, ?> holder = SampleState.getPlayerHolder();
        holder.getStarterDelegate().onState(umcm.player.player.PlayerState.CLOSE_CHAT, holder.getContext());
        holder.closeScreen();
    }
}
