/*
 * Wraps a received packet whose bytes after the fixed header hold JSON text. parse creates every
 * instance and copies that body into a string, which toJson turns into an object, while getName
 * reads the name field from the header bytes. Both decode text with the charset name that
 * ByteData.unscramble returns.
 */
package app.sample;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessage {
	public JsonCommandBase header;
	public PacketBuffer packet;
	public String json;

	public JSONObject toJson() {
		JSONObject jobj = null;

		try {
			jobj = new JSONObject(this.json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returns null when the text is not valid JSON.
		return jobj;
	}

	public static JsonMessage parse(PacketBuffer packet) {
		JsonMessage m = new JsonMessage();

		m.packet = packet;
		int HEADER_SIZE = PacketHeader.HEADER_LEN;
		// A packet shorter than HEADER_LEN makes dLen negative, and the allocation below then
		// throws NegativeArraySizeException.
		int dLen = m.packet.length() - HEADER_SIZE;
		byte[] dB = new byte[dLen];
		byte[] holder = packet.toByteArray();

		System.arraycopy(holder, HEADER_SIZE, dB, 0, dB.length);

		try {
			m.json = new String(dB, ByteData.unscramble(""));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}

		return m;
	}

	private void fillMap(HashMap<String, Object> map, ArrayList<StatusInfo> statuses) {
		for (StatusInfo status : statuses) {
			int code = status.code;
		}
	}

	public HashMap<String, Object> buildMap(JsonCommandBase header) {
		this.header = header;
		HashMap<String, Object> map = new HashMap<>();
		this.fillMap(map, this.header.getQueue());
		return map;
	}

	public String getName() {
		byte[] nameBytes = new byte[PacketHeader.NAME_LEN];
		// The name field starts at byte 8 of the raw packet and spans NAME_LEN bytes; trim drops
		// its padding.
		System.arraycopy(this.packet.toByteArray(), 8, nameBytes, 0, PacketHeader.NAME_LEN);

		String name;
		try {
			name = (new String(nameBytes, ByteData.unscramble(""))).trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			name = null;
		}

		return name;
	}

	public String getRawJson() {
		return this.json;
	}

	private JsonMessage() {
	}
}
