/*
 * Receives enquete results and sends enquete requests under command id 4003. handleMessage parses
 * a JSON packet and copies the question, ten answers with their counts, and the total into the
 * EnqueteInfo from SampleState. It then stores that info back and reports ENQUETE_RESULT with it
 * to the player host's starter delegate. sendEnqueteRequest builds a one-field JSON body and
 * writes it through a MessageRequest addressed with the host's context and path. The enabled flag
 * is static, so it is shared by INSTANCE and any other instance.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.common.EnqueteInfo;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

/**
 * EnqueteHandler performs enquete command implementation.
 * Handles reception of enquete results and sending
 * of enquete requests.
 */
public class EnqueteHandler extends JsonCommandBase implements ChatCommand {

	public static final int CMD_ENQUETE_REQUEST = 4003;
	public static final String KEY_ENQUETE_TYPE = ObfuscationUtils.xorDecode("");
	public static final String KEY_QUESTION = NetworkUtil.decodeString("");
	public static final String KEY_ANSWER_FORMAT = ObfuscationUtils.xorDecode("");
	public static final String KEY_COUNT_FORMAT = NetworkUtil.decodeString("");
	public static final String KEY_TOTAL = ObfuscationUtils.xorDecode("");
	public static final String KEY_COUNTS = NetworkUtil.decodeString("");
	public static final String KEY_SUBMIT_ID = ObfuscationUtils.xorDecode("");
	public static final String KEY_RESULT = NetworkUtil.decodeString("");
	public static final String KEY_CODE = ObfuscationUtils.xorDecode("");
	public static final String KEY_LENGTH = NetworkUtil.decodeString("");
	
	
	public static EnqueteHandler INSTANCE = new EnqueteHandler();
	
	/**
	 * Static, so setEnabled on any instance changes the flag seen by every EnqueteHandler.
	 */
	public static boolean enabled = false;
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		EnqueteHandler.enabled = enabled;
	}
	
	@Override
	public int getCommandId() {
		return CMD_ENQUETE_REQUEST;
	}
	
	@Override
	public void reset() {
		
	}

	@Override
	public String getName() {
		return ObfuscationUtils.xorDecode("");
	}
	

	@Override
	public void handleMessage(PacketBuffer raw) {
		JsonMessage _message = JsonMessage.parse(raw);
		JSONObject jsonMessage = _message.toJson();
		
		// A packet that yields no JSON object is dropped without touching the stored enquete info.
		if(jsonMessage == null)
			return;
		
		try {
			
			PlayerHost<?, ? extends AbsPlayerController> h = SampleState.getPlayerHolder();

			EnqueteInfo myInfo = SampleState.getEnqueteInfo();
			myInfo.question = jsonMessage.getString(NetworkUtil.decodeString(""));
			
			// Keys are numbered from 1, so i = 0 builds keys with 1 and i = 9 with 10. The answer
			// and answerCount arrays must hold at least ten entries. A missing key throws
			// JSONException, which skips setEnqueteInfo and the ENQUETE_RESULT report.
			for(int i = 0; i < 10; i++) {
				myInfo.answer[i] = jsonMessage.getString(String.format(ObfuscationUtils.xorDecode(""), i + 1));
				myInfo.answerCount[i] = jsonMessage.getInt(String.format(NetworkUtil.decodeString(""), i + 1));
			}
			
			myInfo.totalAnswerCount = jsonMessage.getInt(ObfuscationUtils.xorDecode(""));
			SampleState.setEnqueteInfo(myInfo);
			h.getStarterDelegate().onState(PlayerState.ENQUETE_RESULT, myInfo);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}


	public static void sendEnqueteRequest(PlayerHost<?, ?> _holder) {

		try {
			JSONObject jMessage = new JSONObject();
			jMessage.put(NetworkUtil.decodeString(""), 0);
			
			
			// The length is counted in encoded bytes, not characters, and the same value sizes
			// both the MessageRequest and the writeBytes call.
			final int length = jMessage.toString().getBytes(ObfuscationUtils.xorDecode("")).length;
			final byte[] buffer = jMessage.toString().getBytes(NetworkUtil.decodeString(""));
			
			MessageRequest h = new MessageRequest(_holder.getContext(), 2, CMD_ENQUETE_REQUEST, _holder.getPath(), length);
			h.writeBytes(buffer, length);	
			h.reset();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
	}
	
}
