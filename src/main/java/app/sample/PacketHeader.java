/*
 * Defines a fixed header layout through six addEntry calls and reads the full message length,
 * header included, from raw header bytes.
 */
package app.sample;

import java.util.Arrays;

public class PacketHeader extends BlockBuilder {
	public static final String KEY_STRING = Payload.xorDecode("");
	public static final int MAX_SIZE = 1024;
	public static final int ZERO_VALUE = 0;
	public static final int STATE_ONE = 1;
	public static final int LEVEL_ONE = 1;
	public static final int WIDTH_INT = 4;
	public static final int TYPE_BYTE = 2;
	public static final int FLAG_NONE = 0;
	public static final int PREFIX_LEN = 4;
	public static final int ID_LEN = 3;
	public static final int COUNT_FIVE = 5;
	public static final int KIND_SHORT = 2;
	public static final int PAD_LEN = 4;
	public static final int RESERVED_LEN = 4;
	public static final int DIGEST_LEN = 4;
	public static final int CHECK_LEN = 4;
	public static final int NAME_LEN = 49;
	public static final int RETRY_COUNT = 3;
	public static final String PREFIX_STRING = Payload.xorDecode("");
	public static final String EMPTY_A = "";
	public static final String EMPTY_B = "";
	public static final String LABEL_A = Payload.xorDecode("");
	public static final String LABEL_B = Payload.xorDecode("");
	public static final String LABEL_C = Payload.xorDecode("");
	public static final int HEADER_LEN = 69;
	public static PacketHeader instance = new PacketHeader();

	/**
	 * Reads bytes 57 to 60 low byte first and adds the 69-byte header, so {16, 0, 0, 0} there
	 * gives 85. Null data gives 0. Data shorter than 57 bytes throws inside the try, the error is
	 * printed and 0 is returned. Data of 57 to 60 bytes is zero-padded by Arrays.copyOfRange.
	 */
	public static int readPayloadLength(byte[] data) {
		int length = 0;
		if(data != null) {
			try {
				length = ByteCodec.getInt(Arrays.copyOfRange(data, 57, 61), 0);
				length += 69;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return length;
	}

	@Override
	public void initFields() {
		// The second arguments sum to 4 + 4 + 49 + 4 + 4 + 4 = 69, which equals HEADER_LEN, and
		// the first three sum to 57, the offset that readPayloadLength reads from.
		this.addEntry(4, 4);
		this.addEntry(4, 4);
		this.addEntry(0, 49);
		this.addEntry(4, 4);
		this.addEntry(4, 4);
		this.addEntry(4, 4);
	}
}
