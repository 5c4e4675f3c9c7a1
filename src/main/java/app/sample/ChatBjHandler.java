/*
 * Handles packet 2018, whose JSON body carries a string that is compared with the current player
 * host's content id. When the two differ, the host's starter delegate gets PlayerState.CHANGE_BJ
 * with the new value. The enabled flag is static and starts false, so ActionRegistry.test skips
 * these packets until setEnabled(true) is called.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class ChatBjHandler extends JsonCommandBase implements ChatCommand {

    public final static int ID = 2018;
    public final static String KEY_I = NumberFormats.decodeScrambled("");
    public final static String KEY_H = ValueListDecoder.decodeString("");
    public final static String KEY_i = NumberFormats.decodeScrambled("");
    public final static String KEY_E = ValueListDecoder.decodeString("");
    public final static String KEY_L = NumberFormats.decodeScrambled("");
    public final static String KEY_F = ValueListDecoder.decodeString("");
    public final static String KEY_C = NumberFormats.decodeScrambled("");
    public final static String KEY_A = ValueListDecoder.decodeString("");

    public static ChatBjHandler INSTANCE = new ChatBjHandler();
    public static boolean enabled = false;

    @Override
    public void handleMessage(PacketBuffer he) {
        final JSONObject json = JsonMessage.parse(he).toJson();
        if (json == null) {
            return;
        }
        try {
            final PlayerHost<?, ? extends AbsPlayerController> playerHost = SampleState.getPlayerHolder();
            final String url = json.getString(NumberFormats.decodeScrambled(""));
            // The match ignores case, so "Abc" against a current id of "abc" counts as already
            // showing and is skipped.
            if (playerHost.getContentId().equalsIgnoreCase(url)) {
                return;
            }
            final boolean active = SampleState.active;
            playerHost.getStarterDelegate().onState(PlayerState.CHANGE_BJ, url);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getCommandId() {
        return ID;
    }

    @Override
    public void setEnabled(boolean _enabled) {
        enabled = _enabled;
    }

    @Override
    public String getName() {
        return ValueListDecoder.decodeString("");
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void reset() {
    }
}
