package app.sample;

/**
 * A consult request of the user (sendRequest, slot 3); what the server answers is not used by this code.
 * Its command id is not in this checkout: 20001 is chosen here, apart from the known ones.
 */
public class ConsultRequestHandler extends RegisteredCommand {
    public static final int COMMAND_ID = 20001;
    public static ConsultRequestHandler INSTANCE = new ConsultRequestHandler();

    private ConsultRequestHandler() {
        super(COMMAND_ID);
    }

    public static void sendRequest(PlayerHost<?, ?> host, String name, String serverUrl, String proxyPath, int type) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(XorStringDecoderA.decode(""), name);
            json.put(XorStringDecoderB.decode(""), serverUrl);
            json.put(XorStringDecoderA.decode(""), proxyPath);
            json.put(XorStringDecoderB.decode(""), SampleState.getRoomNumber());
            json.put(XorStringDecoderA.decode(""), type);
            byte[] bytes = json.toString().getBytes(XorStringDecoderB.decode(""));
            MessageRequest request = new MessageRequest(host.getContext(), 3, COMMAND_ID, host.getPath(), bytes.length);
            request.writeBytes(bytes, bytes.length);
            request.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
