package app.sample;

/**
 * The server blocks (flag 1) or frees all chat of the room; a block is told as ENABLE_CHAT_BLOCK_ALL.
 * Its command id is not in this checkout: 4005 is chosen here, apart from the known ones.
 */
public class ChatBlockAllHandler extends RegisteredCommand {
    public static final int COMMAND_ID = 4005;
    public static ChatBlockAllHandler INSTANCE = new ChatBlockAllHandler();

    private ChatBlockAllHandler() {
        super(COMMAND_ID);
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        org.json.JSONObject json = JsonMessage.parse(buffer).toJson();
        if (json == null) {
            return;
        }
        SampleState.chatBlockedAll = json.optInt(XorStringDecoderA.decode("")) == 1;
        if (SampleState.chatBlockedAll) {
            PlayerHost<?, ?> holder = SampleState.getPlayerHolder();
            holder.getStarterDelegate().onState(umcm.player.player.PlayerState.ENABLE_CHAT_BLOCK_ALL, holder.getContext());
        }
    }
}
