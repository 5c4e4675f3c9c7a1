/*
 * Sends the login message under command id 20005. sendLogin fills a JSON object with the host's
 * content id, the room number from SampleState and three fields set to 0. It encodes the object
 * and writes it through a MessageRequest addressed with the host's context and path. The enabled
 * flag is static and is exposed through isEnabled and setEnabled, so every instance shares it.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginHandler performs login command implementation.
 * Handles sending of the login message.
 */
public class LoginHandler extends JsonCommandBase implements ChatCommand {

	public static final int CMD_LOGIN = 20005;
	public static final String KEY_LOGIN_TYPE = Payload.xorDecode("");
	public static final String KEY_LOGIN_ID = ObfuscationUtils.xorDecode("");
	public static final String KEY_LOGIN_NAME = Payload.xorDecode("");
	public static final String KEY_LOGIN_CODE = ObfuscationUtils.xorDecode("");
	public static final String KEY_LOGIN_VENDOR = Payload.xorDecode("");
	public static final String KEY_LOGIN_STATUS = ObfuscationUtils.xorDecode("");
	
	public static LoginHandler INSTANCE = new LoginHandler();
	
	public static boolean enabled = false;

	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		LoginHandler.enabled = enabled;
	}
	
	@Override
	public int getCommandId() {
		return CMD_LOGIN;
	}

	@Override
	public String getName() {
		return Payload.xorDecode("");
	}
	
	@Override
	public void reset() {
		
	}
	
	/**
	 * Incoming packets are parsed, but the resulting JSON is not used, so received login messages
	 * change no state.
	 */
	@Override
	public void handleMessage(PacketBuffer raw) {
		JsonMessage _message = JsonMessage.parse(raw);
		JSONObject jsonMessage = _message.toJson();
	}
	
	public static void sendLogin(PlayerHost<?, ?> _holder) {
		try {
			JSONObject jMessage = new JSONObject();
			jMessage.put(ObfuscationUtils.xorDecode(""), _holder.getContentId());
			jMessage.put(Payload.xorDecode(""), SampleState.getRoomNumber());
			jMessage.put(ObfuscationUtils.xorDecode(""), 0); 
			jMessage.put(Payload.xorDecode(""), 0);
			jMessage.put(ObfuscationUtils.xorDecode(""), 0);
			

			// The length is counted in encoded bytes, which differs from the character count when
			// multi-byte characters appear. This value sizes both the MessageRequest and
			// writeBytes.
			final int length = jMessage.toString().getBytes(Payload.xorDecode("")).length;
			final byte[] buffer = jMessage.toString().getBytes(ObfuscationUtils.xorDecode(""));
			

			MessageRequest h = new MessageRequest(_holder.getContext(), 2, CMD_LOGIN, _holder.getPath(), length);

			h.writeBytes(buffer, length);

			h.reset();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
