/*
 * A chat command with id 2003 whose static send builds a small JSON message and submits it as a
 * MessageRequest; incoming packets and reset are ignored. The enabled state is the static
 * connected flag, which all instances share.
 */
package app.sample;

import android.content.Context;

import java.io.UnsupportedEncodingException;


import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessageSender extends JsonCommandBase implements ChatCommand {
    public final static String MANAGER_KEY = StringDecoder.decode("");
    public final static String NETWORK_KEY = NetworkUtil.decodeString("");
    public final static String MANAGER_ALT_KEY = StringDecoder.decode("");
    public final static String NETWORK_ALT_KEY = NetworkUtil.decodeString("");

    public static JsonMessageSender instance = new JsonMessageSender();

    public final static int PORT_CODE = 2003;

    public static boolean connected = false;

    @Override
    public int getCommandId() {
        return PORT_CODE;
    }

    @Override
    public void handleMessage(PacketBuffer packet) {

    }

    @Override
    public void reset() {

    }

    public static void send(Context context, int type, String tag) {
        MessageRequest request;

        try {
            JSONObject msg = new JSONObject();
            msg.put(NetworkUtil.decodeString(""), type);
            msg.put(StringDecoder.decode(""), 0);
            msg.put(NetworkUtil.decodeString(""), "");

            String jsonStr = msg.toString();

            byte[] byteRequest = jsonStr.getBytes(StringDecoder.decode(""));
            // msgLen is the byte count of the first encoding; it becomes the header's last
            // argument and the number of bytes written from the second encoding.
            int msgLen = byteRequest.length;

            byte[] data = jsonStr.getBytes(NetworkUtil.decodeString(""));

            // The constructor writes the header with session 0, request id PORT_CODE and the tag
            // in its checksum field; reset() then hands the request to RequestManager. If JSON
            // building or encoding throws, the stack trace is printed and nothing is submitted.
            request = new MessageRequest(context, 0, PORT_CODE, tag, msgLen);
            request.writeBytes(data, msgLen);
            request.reset();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        return connected;
    }

    @Override
    public void setEnabled(boolean enabled) {
        connected = enabled;
    }

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }
}
