/*
 * Chat command handler for command id 2019. It parses an incoming packet as JSON and reports a
 * CHANGE_BJ state, with an id string, to the player host's starter delegate. When an integer field
 * of the message equals 1, the id is read from a string field of the message; otherwise the host's
 * current content id is reused. The static block creates one shared INSTANCE, and the static
 * active flag, set through setEnabled, is what isEnabled returns.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class BjStateHandler extends JsonCommandBase implements ChatCommand {
   public static final int BJ_TYPE = 2019;
   public static final String BJ_KEY_1;
   public static final String BJ_KEY_2;
   public static final String BJ_KEY_3;
   public static final String BJ_KEY_4;
   public static final String BJ_KEY_5;
   public static final String BJ_KEY_6;
   public static final String BJ_KEY_7;
   public static BjStateHandler INSTANCE;
   /**
    * Static, so every instance shares one flag; it starts false.
    */
   public static boolean active;

   static {
      BJ_KEY_1 = EncodedStrings.decodeString("");
      BJ_KEY_2 = RequestSender.unscramble("");
      BJ_KEY_3 = EncodedStrings.decodeString("");
      BJ_KEY_4 = RequestSender.unscramble("");
      BJ_KEY_5 = EncodedStrings.decodeString("");
      BJ_KEY_6 = RequestSender.unscramble("");
      BJ_KEY_7 = EncodedStrings.decodeString("");
      INSTANCE = new BjStateHandler();
      active = false;
   }

   @Override
   public String getName() {
      return RequestSender.unscramble("");
   }

   @Override
   public int getCommandId() {
      return BJ_TYPE;
   }

   @Override
   public boolean isEnabled() {
      return active;
   }

   @Override
   public void handleMessage(PacketBuffer buffer) {
      JSONObject object = JsonMessage.parse(buffer).toJson();
      // A null parse result is dropped without notifying anyone.
      if (object != null) {
         try {
            PlayerHost<?, ? extends AbsPlayerController> host = SampleState.getPlayerHolder();
            String bjId;
            if (object.getInt(RequestSender.unscramble("")) == 1) {
               bjId = object.getString(EncodedStrings.decodeString(""));
            } else {
               bjId = host.getContentId();
            }

            host.getStarterDelegate().onState(PlayerState.CHANGE_BJ, bjId);
         } catch (JSONException e) {
            e.printStackTrace();
            return;
         }
      }

   }

   @Override
   public void reset() {
   }

   @Override
   public void setEnabled(boolean enabled) {
      active = enabled;
   }
}
