/*
 * Sends a small JSON report over a MessageRequest. sendJson and sendEvent each build a four-field
 * object holding two strings, the room number from SampleState and a flag as 1 or 0, then encode
 * it and write it in one request of type 2 tagged with PORT. As a ChatCommand it reports PORT as
 * its id, keeps its enabled switch in a static field, and does nothing on reset or incoming
 * packets.
 */
package app.sample;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender extends JsonCommandBase implements ChatCommand {
    public static final String KEY_A = XorStringDecoderB.decode("");
    public static final String KEY_B = XorStringDecoderA.decode("");
    public static final String KEY_C = XorStringDecoderB.decode("");
    public static final String KEY_D = XorStringDecoderA.decode("");
    public static final String KEY_E = XorStringDecoderB.decode("");

    /**
     * Shared instance; because enabled is static, setEnabled on any instance changes it for all of
     * them.
     */
    public static ReportSender INSTANCE = new ReportSender();

    public static boolean enabled = false;
    public static final int PORT = 7000;

    public static void sendJson(Context context, String str, String str2, boolean flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(XorStringDecoderA.decode(""), str);
            jsonObject.put(XorStringDecoderB.decode(""), str2);
            jsonObject.put(XorStringDecoderA.decode(""), SampleState.getRoomNumber());
            jsonObject.put(XorStringDecoderB.decode(""), flag ? 1 : 0);
            int length = jsonObject.toString().getBytes(XorStringDecoderA.decode("")).length;
            byte[] bytes = jsonObject.toString().getBytes(XorStringDecoderB.decode(""));
            MessageRequest messageRelay = new MessageRequest(context, 2, PORT, str2, length);
            messageRelay.writeBytes(bytes, length);
            messageRelay.reset();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        ReportSender.enabled = enabled;
    }

    public static void sendEvent(PlayerHost<?, ?> playerManager, boolean b) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(XorStringDecoderB.decode(""), playerManager.getContentId());
            jsonObject.put(XorStringDecoderA.decode(""), playerManager.getPath());
            jsonObject.put(XorStringDecoderB.decode(""), SampleState.getRoomNumber());
            jsonObject.put(XorStringDecoderA.decode(""), b ? 1 : 0);
            int length = jsonObject.toString().getBytes(XorStringDecoderB.decode("")).length;
            byte[] bytes = jsonObject.toString().getBytes(XorStringDecoderA.decode(""));
            // Unlike sendJson, the context comes from the player host, and its path fills both a
            // JSON field and the request argument that sendJson takes from str2.
            MessageRequest messageRelay = new MessageRequest(playerManager.getContext(), 2, PORT, playerManager.getPath(), length);
            messageRelay.writeBytes(bytes, length);
            messageRelay.reset();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getCommandId() {
        return PORT;
    }

    @Override
    public String getName() {
        return XorStringDecoderA.decode("");
    }

    @Override
    public void reset() {}

    @Override
    public void handleMessage(PacketBuffer packetBuffer) {

    }
}
