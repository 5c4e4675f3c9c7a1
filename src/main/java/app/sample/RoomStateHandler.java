/*
 * Handles room state packets by reading two integers, sid and iid, from the JSON body and
 * comparing them with the pair stored in SampleState. The first pair seen while lastSid is -1
 * becomes the baseline. Any later pair that differs in either value sets SampleState.idChanged,
 * which this class never clears. The values are logged on every parsed message, and the running
 * flag works as in the other command handlers.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomStateHandler extends JsonCommandBase implements ChatCommand {
    /**
     * Command id reported by getCommandId.
     */
    public static final int ROOM_STATE_TYPE = 40002;
    public static final String KEY_1 = NumberFormats.decodeScrambled("");
    public static final String KEY_2 = TextDecoder.xorDecode("");

    public static final String KEY_3 = NumberFormats.decodeScrambled("");
    public static final String KEY_4 = TextDecoder.xorDecode("");


    public static final String KEY_5 = NumberFormats.decodeScrambled("");
    public static final String KEY_6 = TextDecoder.xorDecode("");


    public static final String KEY_7 = NumberFormats.decodeScrambled("");
    public static final String KEY_8 = TextDecoder.xorDecode("");


    public static final String KEY_9 = NumberFormats.decodeScrambled("");
    public static final String KEY_10 = TextDecoder.xorDecode("");

    /**
     * 내부적으로 사용되는 핸들러의 인스턴스
     */
    public static RoomStateHandler INSTANCE = new RoomStateHandler();
    public static boolean running = false;

    @Override
    public int getCommandId() {
        return ROOM_STATE_TYPE;
    }

    @Override
    public String getName() {
        return NumberFormats.decodeScrambled("");
    }

    @Override
    public boolean isEnabled() {
        return running;
    }

    @Override
    public void setEnabled(boolean b) {
        running = b;
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JSONObject obj = null;

        obj = JsonMessage.parse(buffer).toJson();
        if (obj == null) {
            return;
        }

        try {
            // Both keys must be present as integers; a missing one ends handling before any
            // SampleState field changes.
            int sid = obj.getInt(TextDecoder.xorDecode(""));
            int iid = obj.getInt(NumberFormats.decodeScrambled(""));

            // 처음 받은 값을 기준으로 저장한다.
            if (SampleState.lastSid == -1) {
                SampleState.lastSid = sid;
                SampleState.lastIid = iid;
            }

            // On the message that sets the baseline, both values compare equal, so the flag is
            // left alone. For example, with a baseline of 5 and 7, a later packet with 5 and 8
            // sets idChanged.
            if (sid != SampleState.lastSid || iid != SampleState.lastIid) {
                SampleState.idChanged = true;
            }

            // The log runs after the comparison, so it is written whether or not the ids changed.
            Logger.info(String.format(TextDecoder.xorDecode(""), sid, iid));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {

    }
}
