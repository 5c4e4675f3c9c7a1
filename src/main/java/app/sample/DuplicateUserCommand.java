/*
 * Handles command 1013 by parsing the packet as JSON and checking one integer field. When that
 * field equals 1, it reports DUPLICATE_USER_NAME to the current player's starter delegate and then
 * closes the player screen. The enabled flag is a static field, so every instance shares it.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class DuplicateUserCommand extends JsonCommandBase implements ChatCommand {
    public static DuplicateUserCommand INSTANCE = new DuplicateUserCommand();
    public static boolean enabled = false;
    public static final String KEY_DATA_NAME = XorStringDecoderB.decode("");
    public static final String KEY_STATUS = RequestSender.unscramble("");
    public static final String KEY_MESSAGE = XorStringDecoderB.decode("");
    public static final String KEY_CODE = RequestSender.unscramble("");
    public static final String KEY_EXTRA = XorStringDecoderB.decode("");
    public static final int COMMAND_ID = 1013;


    @Override
    public int getCommandId() {
        return COMMAND_ID;
    }

    @Override
    public void reset() {
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JsonMessage message2 = JsonMessage.parse(buffer);
        JSONObject json = message2.toJson();
        // A packet that yields no JSON is ignored.
        if (json == null) {
            return;
        }
        try {
            // Any value other than 1 leaves the player untouched; a missing or non-integer field
            // throws JSONException, which is printed, and no state is reported.
            if (json.getInt(XorStringDecoderB.decode("")) == 1) {
                PlayerHost<?, ? extends AbsPlayerController> holder = SampleState.getPlayerHolder();
                holder.getStarterDelegate().onState(PlayerState.DUPLICATE_USER_NAME, null);
                holder.closeScreen();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return RequestSender.unscramble("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
