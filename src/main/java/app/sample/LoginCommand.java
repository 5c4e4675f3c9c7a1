/*
 * Handles command 20004 replies and builds the matching login request. sendLogin puts the host's
 * content id, the room number and four zero-valued fields into a JSON object. It then encodes the
 * object and writes the bytes into a MessageRequest built from the host's context and path.
 * handleMessage parses a reply into JSON and reads one string field from it. The enabled flag is
 * static, so all instances share it.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;

public class LoginCommand extends JsonCommandBase implements ChatCommand {
    public static final int COMMAND_ID = 20004;
    public static final String KEY_TOKEN = XorStringDecoderA.decode("");
    public static final String KEY_SOURCE = NetworkUtil.decodeString("");
    public static final String KEY_FLAG = XorStringDecoderA.decode("");
    public static final String KEY_STATUS = NetworkUtil.decodeString("");
    public static final String KEY_ACTION = XorStringDecoderA.decode("");
    public static final String KEY_DATA = NetworkUtil.decodeString("");
    public static final String KEY_EXTRA = XorStringDecoderA.decode("");
    public static LoginCommand instance = new LoginCommand();
    public static boolean enabled = false;

    @Override
    public int getCommandId() {
        return COMMAND_ID;
    }

    @Override
    public void reset() {
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JsonMessage message = JsonMessage.parse(buffer);
        JSONObject json = message.toJson();
        // A packet that yields no JSON is ignored.
        if (json == null) {
            return;
        }
        try {
            PlayerHost<?, ? extends AbsPlayerController> playerHold = SampleState.getPlayerHolder();
            // A missing field throws JSONException, which is printed.
            String value = json.getString(NetworkUtil.decodeString(""));
            playerHold.getContentId().equalsIgnoreCase(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
    public void setEnabled(boolean enabled) {
        // Writes the static flag, so the change applies to every instance.
        this.enabled = enabled;
    }

    public static void sendLogin(PlayerHost<?, ?> host) {
        try {
            JSONObject object = new JSONObject();
            object.put(NetworkUtil.decodeString(""), host.getContentId());
            object.put(XorStringDecoderA.decode(""), SampleState.getRoomNumber());
            object.put(NetworkUtil.decodeString(""), 0);
            object.put(XorStringDecoderA.decode(""), 0);
            object.put(NetworkUtil.decodeString(""), 0);
            object.put(XorStringDecoderA.decode(""), 0);
            // The byte length is computed first so the request can be created with its body size;
            // the same length then limits writeBytes.
            int bodyLen = object.toString().getBytes(NetworkUtil.decodeString("")).length;
            byte[] body = object.toString().getBytes(XorStringDecoderA.decode(""));
            MessageRequest request = new MessageRequest(host.getContext(), 3, COMMAND_ID,
                    host.getPath(), bodyLen);
            request.writeBytes(body, bodyLen);
            request.reset();
        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON failures both occur before any request is built, so they only
            // print a stack trace.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
