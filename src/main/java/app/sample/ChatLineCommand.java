/*
 * Sends the user's chat line as JSON under command 2005 and reads the server's answer.
 * sendChatLine stamps the line with the current time and the holder's path, nickname and level,
 * then passes it to sendLogRecord. sendLogRecord wraps it with the content id, room number, type,
 * detail and vendor delay, and writes it out through a MessageRequest. handleMessage ignores
 * status 100 and passes any other status to the controller as a refusal.
 */
package app.sample;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.common.vendor.VendorData;

/**
 * The chat line command (2005): sends the user's chat line to the server; a refusal (status other
 * than 100) is shown by the controller.
 */
public class ChatLineCommand extends JsonCommandBase implements ChatCommand {

		public static final int CMD_CHAT_LINE = 2005;
		
		public static final String KEY_LOG_CODE = NetworkUtil.decodeString("");
		public static final String KEY_LOG_TIME = TextDecoder.xorDecode("");
		public static final String KEY_LOG_TEXT = NetworkUtil.decodeString("");
		public static final String KEY_LOG_TYPE = TextDecoder.xorDecode("");
		public static final String KEY_LOG_VENDOR = NetworkUtil.decodeString("");
		
		public static final String KEY_LOG_HOUR = TextDecoder.xorDecode("");
		public static final String KEY_LOG_MINUTE = NetworkUtil.decodeString("");
		public static final String KEY_LOG_DETAIL = TextDecoder.xorDecode("");
		public static final String KEY_LOG_SESSION = NetworkUtil.decodeString("");
		public static final String KEY_LOG_EXTRA = TextDecoder.xorDecode("");

		
		
		public static ChatLineCommand INSTANCE = new ChatLineCommand();
		
		
		/**
		 * One static flag serves every instance, so setEnabled on any instance switches the
		 * command for all of them.
		 */
		public static boolean enabled = false;
		
		@Override
		public boolean isEnabled() {
			return enabled;
		}
		
		@Override
		public void setEnabled(boolean enabled) {
			ChatLineCommand.enabled = enabled;
		}
		
		@Override
		public int getCommandId() {
			return CMD_CHAT_LINE;
		}

		@Override
		public String getName() {
			return NetworkUtil.decodeString("");
		}
		
		@Override
		public void reset() {
			
		}

		/**
		 * sendChatLine passes type 0 and detail 1. The request is built with the body length
		 * before writeBytes fills it, and reset follows the write.
		 */
		private static void sendLogRecord(PlayerHost<?, ?> _holder, String _message, String _extra, int _type, int _detail) {
			
			try {
				JSONObject jMessage = new JSONObject();
				jMessage.put(NetworkUtil.decodeString(""), _holder.getContentId());
				jMessage.put(TextDecoder.xorDecode(""), _extra);
				jMessage.put(NetworkUtil.decodeString(""), SampleState.getRoomNumber());
				jMessage.put(TextDecoder.xorDecode(""), _type);
				jMessage.put(NetworkUtil.decodeString(""), _detail);
				jMessage.put(TextDecoder.xorDecode(""), "");
				String vendorKey = NetworkUtil.decodeString("");
				_holder.getStarterDelegate().getVenderData();
				jMessage.put(vendorKey, SampleState.vendorDelay(VendorData.getVenderNumber()));
				jMessage.put(TextDecoder.xorDecode(""), 0);
				jMessage.put(NetworkUtil.decodeString(""), _message);
				
				final int length = jMessage.toString().getBytes(TextDecoder.xorDecode("")).length;
				final byte[] buffer = jMessage.toString().getBytes(NetworkUtil.decodeString(""));
				

				MessageRequest h = new MessageRequest(_holder.getContext(), 3, CMD_CHAT_LINE, _holder.getPath(), length);

				h.writeBytes(buffer, length);
				
				h.reset();
				
				DebugLog.print(TextDecoder.xorDecode(""));
				
			} catch (Exception e) {
				
			}
			
		}

		/**
		 * Sends a chat line, the hour and minute with it
		 * @param _holder
		 * @param _message
		 */
		public static void sendChatLine(PlayerHost<?, ?> _holder, String _message) {

			Calendar cal = Calendar.getInstance();
			String h = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
			// A one-digit hour such as 7 gets the decoder's prefix in front of it; 14 is kept as
			// it is. The minute below is handled the same way.
			if(h.length() == 1)
				h = new StringBuilder().insert(0, TextDecoder.xorDecode("")).append(h).toString();
			
			String m = Integer.toString(cal.get(Calendar.MINUTE));
			if(m.length() == 1)
				m = new StringBuilder().insert(0, NetworkUtil.decodeString("")).append(m).toString();
			
			// The format takes six arguments in this order: hour, minute, path, nickname, user
			// level and the text.
			String timestamp = String.format(TextDecoder.xorDecode(""), h, m, _holder.getPath(), _holder.getNickname(), _holder.getUserLevel(), _message);
			
			sendLogRecord(_holder, timestamp, "", 0, 1);
		}


		
		@Override
		public void handleMessage(PacketBuffer raw) {
			JsonMessage _message = JsonMessage.parse(raw);
			JSONObject jsonMessage = _message.toJson();
			

			if(jsonMessage == null)
				return;
			try {
				// getInt throws JSONException when the status key is missing. That ends in the
				// stack trace below, and no refusal is shown.
				int status = jsonMessage.getInt(NetworkUtil.decodeString(""));
				if(status == 100) {
					
				}
				else {
					String error = _message.getName();
					
					String session = jsonMessage.getString(TextDecoder.xorDecode(""));
					int code = jsonMessage.getInt(NetworkUtil.decodeString(""));

					// The controller receives the code, then the message's name as the error text,
					// then the session string.
					SampleState.getPlayerHolder().getController().onChatLineRefused(code, error, session);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

		
}
