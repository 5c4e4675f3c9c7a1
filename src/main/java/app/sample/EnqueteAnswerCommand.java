/*
 * Sends an answer made of question, answer text and index as JSON under command 4002, and accepts
 * replies with the same id. sendAnswer adds the content id, the room number and a fixed 0, then
 * writes the body through a MessageRequest with 2 as its second argument. handleMessage parses a
 * reply but keeps nothing from it. The static block fills the key constants, creates INSTANCE and
 * clears the enabled flag.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EnqueteAnswerCommand extends JsonCommandBase implements ChatCommand {
    public static final int TYPE_ENQUETE_ANSWER = 4002;
    public static final String KEY_ACTION;
    public static final String KEY_TOKEN;
    public static final String KEY_ROOM;
    public static final String KEY_MESSAGE;
    public static final String KEY_USER;
    public static final String KEY_TYPE;
    public static final String KEY_CODE;
    public static EnqueteAnswerCommand INSTANCE;
    /**
     * This flag is static, so every instance shares it, and it starts out false.
     */
    public static boolean enabled;

    static {
        KEY_ACTION = NumberFormats.decodeScrambled("");
        KEY_TOKEN = NumberFormats.decodeScrambled("");
        KEY_ROOM = NumberFormats.decodeScrambled("");
        KEY_MESSAGE = NumberFormats.decodeScrambled("");
        KEY_USER = NumberFormats.decodeScrambled("");
        KEY_TYPE = NumberFormats.decodeScrambled("");
        KEY_CODE = NumberFormats.decodeScrambled("");
        // INSTANCE is created after every key constant has been set.
        INSTANCE = new EnqueteAnswerCommand();
        enabled = false;
    }

    @Override
    public String getName() {
        return NumberFormats.decodeScrambled("");
    }

    @Override
    public int getCommandId() {
        return TYPE_ENQUETE_ANSWER;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        EnqueteAnswerCommand.enabled = enabled;
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        // The parsed result is discarded, so a reply changes no state.
        JsonMessage.parse(buffer).toJson();
    }

    public static void sendAnswer(PlayerHost<?, ?> playerHolder, String question, String answer, int index) {
        try {
            JSONObject json = new JSONObject();
            json.put(NumberFormats.decodeScrambled(""), playerHolder.getContentId());
            json.put(NumberFormats.decodeScrambled(""), SampleState.getRoomNumber());
            json.put(NumberFormats.decodeScrambled(""), question);
            json.put(NumberFormats.decodeScrambled(""), answer);
            json.put(NumberFormats.decodeScrambled(""), index);
            json.put(NumberFormats.decodeScrambled(""), 0);
            // The body length is measured first because MessageRequest takes it at construction,
            // before writeBytes supplies the bytes.
            int bodyLength = json.toString().getBytes(NumberFormats.decodeScrambled("")).length;
            MessageRequest request = new MessageRequest(playerHolder.getContext(), 2, EnqueteAnswerCommand.TYPE_ENQUETE_ANSWER, playerHolder.getPath(), bodyLength);
            request.writeBytes(json.toString().getBytes(NumberFormats.decodeScrambled("")), bodyLength);
            request.reset();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
