package app.sample;

/**
 * Reports a sent icon macro (sendIcon, slot 2); what the server answers is not used by this code.
 * Its command id is not in this checkout: 7001 is chosen here, apart from the known ones.
 */
public class IconMacroCommand extends RegisteredCommand {
    public static final int COMMAND_ID = 7001;
    public static IconMacroCommand INSTANCE = new IconMacroCommand();

    private IconMacroCommand() {
        super(COMMAND_ID);
    }

    public static void sendIcon(android.content.Context context, String url, String sessionId, String path, int index) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(XorStringDecoderA.decode(""), url);
            json.put(XorStringDecoderB.decode(""), sessionId);
            json.put(XorStringDecoderA.decode(""), SampleState.getRoomNumber());
            json.put(XorStringDecoderB.decode(""), index);
            byte[] bytes = json.toString().getBytes(XorStringDecoderA.decode(""));
            MessageRequest request = new MessageRequest(context, 2, COMMAND_ID, path, bytes.length);
            request.writeBytes(bytes, bytes.length);
            request.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
