package app.sample;

/**
 * A chat line of the room (type, sender's path, text): shown by the chat controller.
 * Its command id is not in this checkout: 2006 is chosen here, apart from the known ones.
 */
public class ChatMessageCommand extends RegisteredCommand {
    public static final int COMMAND_ID = 2006;
    public static ChatMessageCommand defaultInstance = new ChatMessageCommand();

    private ChatMessageCommand() {
        super(COMMAND_ID);
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        org.json.JSONObject json = JsonMessage.parse(buffer).toJson();
        if (json == null) {
            return;
        }
        SampleState.getPlayerHolder().getController().showChatMessage(json.optInt(XorStringDecoderA.decode("")),
                json.optString(XorStringDecoderB.decode("")), json.optString(XorStringDecoderA.decode("")));
    }
}
