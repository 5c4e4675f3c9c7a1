/*
 * Handles chat command 4001, which carries a survey in both directions. sendEnquete builds a JSON
 * object from the host's content id, the room number and a set of empty or zero fields, encodes it
 * and writes it through a MessageRequest. handleMessage parses an incoming packet into an
 * EnqueteInfo with one question and ten answers. It passes that info to SampleState.setEnqueteInfo
 * before telling the starter delegate ENQUETE_RECEIVED. As in the other commands, a static
 * INSTANCE and a static active flag back isEnabled and setEnabled.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.common.EnqueteInfo;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class EnqueteReceiver extends JsonCommandBase implements ChatCommand {
   public static final int ENQUETE_TYPE = 4001;
   public static final String ENQUETE_KEY_1;
   public static final String ENQUETE_KEY_2;
   public static final String ENQUETE_KEY_3;
   public static final String ENQUETE_KEY_4;
   public static final String ENQUETE_KEY_5;
   public static final String ENQUETE_KEY_6;
   public static final String ENQUETE_KEY_7;
   public static final String ENQUETE_KEY_8;
   public static final String ENQUETE_KEY_9;
   public static final String ENQUETE_KEY_10;
   public static final String ENQUETE_KEY_11;
   public static final String ENQUETE_KEY_12;
   public static final String ENQUETE_KEY_13;
   public static final String ENQUETE_KEY_14;
   public static final String ENQUETE_KEY_15;
   public static final String ENQUETE_KEY_16;
   public static final String ENQUETE_KEY_17;
   public static EnqueteReceiver INSTANCE;
   /**
    * Static and shared by all instances; it starts false and changes only through setEnabled.
    */
   public static boolean active;

   static {
      ENQUETE_KEY_1 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_2 = XorStringDecoderA.decode("");
      ENQUETE_KEY_3 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_4 = XorStringDecoderA.decode("");
      ENQUETE_KEY_5 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_6 = XorStringDecoderA.decode("");
      ENQUETE_KEY_7 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_8 = XorStringDecoderA.decode("");
      ENQUETE_KEY_9 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_10 = XorStringDecoderA.decode("");
      ENQUETE_KEY_11 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_12 = XorStringDecoderA.decode("");
      ENQUETE_KEY_13 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_14 = XorStringDecoderA.decode("");
      ENQUETE_KEY_15 = ScrambledStrings.decodeScrambled("");
      ENQUETE_KEY_16 = XorStringDecoderA.decode("");
      ENQUETE_KEY_17 = ScrambledStrings.decodeScrambled("");
      INSTANCE = new EnqueteReceiver();
      active = false;
   }

   /**
    * Encoding and JSON errors are caught and printed here, so a failed send returns normally and
    * the caller gets no signal that nothing was written.
    */
   public static void sendEnquete(PlayerHost<?, ?> host) {
      try {
         JSONObject object = new JSONObject();
         object.put(XorStringDecoderA.decode(""), host.getContentId());
         object.put(ScrambledStrings.decodeScrambled(""), SampleState.getRoomNumber());
         object.put(XorStringDecoderA.decode(""), 0);
         object.put(ScrambledStrings.decodeScrambled(""), "");
         object.put(XorStringDecoderA.decode(""), "");
         object.put(ScrambledStrings.decodeScrambled(""), "");
         object.put(XorStringDecoderA.decode(""), "");
         object.put(ScrambledStrings.decodeScrambled(""), "");
         object.put(XorStringDecoderA.decode(""), "");
         object.put(ScrambledStrings.decodeScrambled(""), "");
         object.put(XorStringDecoderA.decode(""), "");
         object.put(ScrambledStrings.decodeScrambled(""), "");
         object.put(XorStringDecoderA.decode(""), "");
         object.put(ScrambledStrings.decodeScrambled(""), "");
         object.put(XorStringDecoderA.decode(""), 0);
         // The length is the encoded byte count, not the character count, so text with multibyte
         // characters gives a larger number than toString().length(). The same value is passed
         // both to the request constructor and as the write length.
         int length = object.toString().getBytes(ScrambledStrings.decodeScrambled("")).length;
         byte[] bytes = object.toString().getBytes(XorStringDecoderA.decode(""));
         // The literal 4001 matches ENQUETE_TYPE, so replies and incoming messages use the same
         // command id; the host supplies the context and path.
         MessageRequest request = new MessageRequest(host.getContext(), 2, 4001, host.getPath(), length);
         request.writeBytes(bytes, length);
         request.reset();
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         return;
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public int getCommandId() {
      return ENQUETE_TYPE;
   }

   @Override
   public void handleMessage(PacketBuffer buffer) {
      // If the packet does not parse to a JSON object, the message is ignored.
      JSONObject object = JsonMessage.parse(buffer).toJson();
      if (object != null) {
         try {
            PlayerHost<?, ? extends AbsPlayerController> host = SampleState.getPlayerHolder();
            EnqueteInfo info = new EnqueteInfo();
            // The question is read first; if it is missing, the exception skips every answer read
            // as well.
            info.question = object.getString(ScrambledStrings.decodeScrambled(""));

            // Answer keys come from formatting one decoded pattern with the numbers 1 to 10, so
            // index 0 uses 1 and index 9 uses 10. The loop writes straight into info.answer, so
            // that array must already have at least ten slots.
            for(int index = 0; index < 10; ++index) {
               String[] answers = info.answer;
               String format = XorStringDecoderA.decode("");
               int number = index + 1;
               answers[index] = object.getString(String.format(format, number));
            }

            SampleState.setEnqueteInfo(info);
            host.getStarterDelegate().onState(PlayerState.ENQUETE_RECEIVED, info);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public boolean isEnabled() {
      return active;
   }

   @Override
   public String getName() {
      return ScrambledStrings.decodeScrambled("");
   }

   @Override
   public void reset() {
   }

   @Override
   public void setEnabled(boolean enabled) {
      active = enabled;
   }
}
