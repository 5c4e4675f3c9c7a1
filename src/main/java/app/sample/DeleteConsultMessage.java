/*
 * Handles and sends delete requests for consult entries as JSON messages of type 20003.
 * handleMessage parses the incoming buffer and ignores messages whose session or device does not
 * match the local user id and device id, compared case-insensitively. It then reads a result: -999
 * reports CONSULT_DELETE_FAIL, and any other value is removed through SampleState and reports
 * CONSULT_DELETE_SUCC. sendDeleteRequest builds the matching JSON payload and writes it into a
 * MessageRequest.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class DeleteConsultMessage extends JsonCommandBase implements ChatCommand {
    public static final int MESSAGE_TYPE = 20003;
    public static final String KEY_DEVICE = StringScrambler.decodeScrambled("");
    public static final String KEY_SESSION = BlockBuilder.decode("");
    public static final String KEY_USER = StringScrambler.decodeScrambled("");
    public static final String KEY_RESULT = BlockBuilder.decode("");
    public static final String KEY_TYPE = StringScrambler.decodeScrambled("");
    public static final String KEY_EXTRA = BlockBuilder.decode("");
    public static final String KEY_VERSION = StringScrambler.decodeScrambled("");
    public static final String KEY_CODE = BlockBuilder.decode("");
    public static DeleteConsultMessage INSTANCE = new DeleteConsultMessage();
    /**
     * Static, so setEnabled on any instance changes the shared flag.
     */
    public static boolean enabled = false;

    public DeleteConsultMessage() {}

    @Override
    public int getCommandId() {
        return MESSAGE_TYPE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        DeleteConsultMessage.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getName() {
        return StringScrambler.decodeScrambled("");
    }

    @Override
    public void handleMessage(PacketBuffer messageBuffer) {
        JsonMessage frame = JsonMessage.parse(messageBuffer);
        JSONObject json = frame.toJson();
        // A message that does not yield JSON is dropped without a state callback.
        if (json == null) {
            return;
        }

        try {
            PlayerHost<?, ? extends AbsPlayerController> playerHolder = SampleState
                    .getPlayerHolder();

            // getString and getInt throw JSONException when a key is missing. The catch below
            // prints the error, and no callback is made.
            String session = json.getString(BlockBuilder.decode(""));
            if (!playerHolder.getUserId().equalsIgnoreCase(
                    session)) {
                return;
            }

            String device = json.getString(StringScrambler.decodeScrambled(""));
            if (!playerHolder.getDeviceId().equalsIgnoreCase(device)) {
                return;
            }

            int result = json.getInt(BlockBuilder.decode(""));
            // -999 is the failure marker. Any other value is treated as the id of the entry to
            // remove.
            if (result == -999) {
                playerHolder.getStarterDelegate().onState(PlayerState.CONSULT_DELETE_FAIL,
                        null);
                return;
            }

            // The entry is removed before the success callback runs.
            SampleState.removeEntry(result);
            playerHolder.getStarterDelegate().onState(PlayerState.CONSULT_DELETE_SUCC,
                    null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendDeleteRequest(PlayerHost<?, ?> playerHolder, int index) {
        try {
            JSONObject payload = new JSONObject();
            // The payload carries the device id, room number, user id and the entry index, plus
            // the fixed values 3, "" and 0.
            payload.put(StringScrambler.decodeScrambled(""), playerHolder.getDeviceId());
            payload.put(BlockBuilder.decode(""), SampleState.getRoomNumber());
            payload.put(StringScrambler.decodeScrambled(""), playerHolder.getUserId());
            payload.put(BlockBuilder.decode(""), index);
            payload.put(StringScrambler.decodeScrambled(""), 3);
            payload.put(BlockBuilder.decode(""), "");
            payload.put(StringScrambler.decodeScrambled(""), 0);

            // The length is the encoded byte count, not the character count, so a character that
            // takes two bytes counts as 2.
            byte[] contentBytes = payload.toString().getBytes(BlockBuilder.decode(""));
            int contentLength = contentBytes.length;

            byte[] data = payload.toString().getBytes(StringScrambler.decodeScrambled(""));
            // The request is built from the context, the fixed value 3, the message type, the user
            // id and the byte length measured above.
            MessageRequest frame = new MessageRequest(playerHolder.getContext(),
                    3,
                    MESSAGE_TYPE,
                    playerHolder.getUserId(),
                    contentLength);
            // The payload is written into the request with that length, and then reset is called.
            frame.writeBytes(data, contentLength);
            frame.reset();

            Logger.info(BlockBuilder.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
