/*
 * Reads and writes a binary packet held in a ByteBuilder. Write methods append to the end of the
 * buffer and leave position alone, while read methods copy bytes starting at position and advance
 * it by the amount consumed. Fixed-width text fields are padded on write with spaces, zeros or a
 * given byte, and on read are parsed as numbers or strings through charsets named by other
 * classes. BlockBuilder segments let callers jump position to a segment's start or end, and a tag
 * and a TimedRequest listener are carried alongside the buffer.
 */
package app.sample;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class PacketBuffer {
    public TimedRequest<? extends PacketBuffer> listener;
    /**
     * Set to true by the static block, so the i > i2 check in writePaddedBytes is skipped.
     */
    private static final boolean assertionsOff;
    public final int SHORT_SIZE = 2;
    public final int INT_SIZE = 4;
    public final int DOUBLE_SIZE = 8;
    public final int FLOAT_SIZE = 4;
    public ByteBuilder buffer;
    public int position;
    public Object tag;

    public void writePaddedBytes(byte[] data, int i, int i2) {
        if (!assertionsOff && i > i2) {
            throw new AssertionError();
        }
        // Only the first i2 bytes are appended, so data's first i bytes end up right-padded with
        // spaces: i = 3 and i2 = 5 write the three bytes, then two spaces.
        byte[] padded = new byte[i2 + 1];
        Arrays.fill(padded, 0, i2, (byte) 32);
        System.arraycopy(data, 0, padded, 0, i);
        this.buffer.append(padded, i2);
    }

    public int readIntegerString(int i) {
        byte[] raw = new byte[i];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, i);
        // Position advances before parsing, so a field that fails to parse is still consumed; a
        // null str from a decoding failure, or non-numeric text, makes Integer.valueOf throw
        // NumberFormatException.
        this.position += i;
        String str = null;
        try {
            str = new String(raw, ValueListDecoder.decodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(str).intValue();
    }

    static {
        assertionsOff = true;
    }

    public PacketBuffer(byte[] data) {
        this.buffer = new ByteBuilder(data);
        this.position = 0;
    }

    public ByteData readRemaining() {
        ByteData byteData = new ByteData(this.buffer.getData(), this.position, this.buffer.length() - this.position);
        this.position = this.buffer.length();
        return byteData;
    }

    public short readShort() {
        byte[] raw = new byte[2];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, 2);
        this.position += 2;
        return ByteCodec.getShort(raw, 0);
    }

    public void writeInt(int i, int i2) {
        // Writes the low four bytes of i least significant first, then appends i2 bytes, so i2
        // must be at least 4 and any extra bytes stay zero: 0x01020304 with i2 = 6 gives 04 03 02
        // 01 00 00.
        byte[] raw = new byte[i2];
        raw[0] = (byte) (i & 255);
        raw[1] = (byte) ((i >>> 8) & 255);
        raw[2] = (byte) ((i >>> 16) & 255);
        raw[3] = (byte) ((i >>> 24) & 255);
        this.buffer.append(raw, i2);
    }

    public PacketBuffer() {
        this.buffer = new ByteBuilder();
        this.position = 0;
    }

    public void writeBytes(byte[] data, int i) {
        this.buffer.append(data, i);
    }

    /**
     * Unlike setBuffer, this also rewinds position to 0.
     */
    public void resetBuffer(ByteBuilder byteBuilder) {
        this.buffer = byteBuilder;
        this.position = 0;
    }

    public int getPosition() {
        return this.position;
    }

    public String readString(int i) {
        String str = null;
        try {
            str = new String(this.buffer.getData(), this.position, i, ValueListDecoder.decodeString(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Position advances by i even when decoding failed, and a failed decode yields an empty
        // string.
        this.position += i;
        if (str == null) {
            return "";
        }
        return str;
    }

    public double readDouble() {
        byte[] raw = new byte[8];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, 8);
        this.position += 8;
        return ByteCodec.getDouble(raw, 0);
    }

    public ByteArrayWrapper cursor() {
        return new ByteArrayWrapper(this.buffer.getData(), this.position);
    }

    public int readInt() {
        byte[] raw = new byte[this.INT_SIZE];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, 4);
        this.position += 4;
        return ByteCodec.getIntBigEndian(raw, 0);
    }

    public byte[] toByteArray() {
        return this.buffer.getData();
    }

    public void writeString(String str, int i) {
        // The string is encoded, cut to at most i bytes and zero-padded: "ab" with i = 4 appends
        // a, b, 0, 0, and an encoding failure appends i zero bytes.
        byte[] padded = new byte[i + 1];
        Arrays.fill(padded, (byte) 0);
        try {
            byte[] bytes = str.getBytes(SocketReader.decodeXor(""));
            int length = bytes.length;
            if (length > i) {
                length = i;
            }
            System.arraycopy(bytes, 0, padded, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.buffer.append(padded, i);
    }

    public double readDoubleString(int i) {
        byte[] raw = new byte[i];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, i);
        this.position += i;
        String str = null;
        try {
            str = new String(raw, SocketReader.decodeXor(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null str from a failed decode, or non-numeric text, makes Double.valueOf throw after
        // position has already moved past the field.
        return Double.valueOf(str).doubleValue();
    }

    public PacketBuffer(ByteData byteData) {
        this.buffer = new ByteBuilder(byteData);
        this.position = 0;
    }

    public void writeByteArray(byte[] data, int i) {
        this.buffer.append(data, i);
    }

    public void appendSlice(ByteData byteData) {
        this.buffer.append(byteData);
    }

    public float readFloat() {
        byte[] raw = new byte[this.FLOAT_SIZE];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, 4);
        this.position += 4;
        return ByteCodec.getFloat(raw, 0);
    }

    public ByteArrayWrapper cursorAfterSegment(BlockBuilder blockBuilder) {
        // Moves position to the first byte after the segment, at start + size.
        this.position = blockBuilder.start + blockBuilder.size;
        return new ByteArrayWrapper(this.buffer.getData(), this.position);
    }

    public void writeFilled(String str, Byte b, int i) {
        byte[] padded = new byte[i + 1];
        Arrays.fill(padded, b.byteValue());
        // Copies str.length() bytes of the default-charset encoding over a run of b, so shorter
        // strings are padded with b out to i bytes.
        System.arraycopy(str.getBytes(), 0, padded, 0, str.length());
        this.buffer.append(padded, i);
    }

    public char readChar() {
        byte[] data = this.buffer.getData();
        int i = this.position;
        this.position = i + 1;
        return (char) data[i];
    }

    public ByteData getBuffer() {
        return this.buffer;
    }

    public int length() {
        return this.buffer.length();
    }

    public int remainingAfterSegment(BlockBuilder blockBuilder) {
        // Counts the bytes left past the segment's end: length 100, start 10 and size 20 give 70.
        return (this.buffer.length() - blockBuilder.start) - blockBuilder.size;
    }

    public int readUnsignedInt() {
        byte[] raw = new byte[4];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, 4);
        this.position += 4;
        return ByteCodec.getInt(raw, 0);
    }

    public TimedRequest<? extends PacketBuffer> getListener() {
        return this.listener;
    }

    public ByteData readSlice(int i) {
        ByteData byteData = new ByteData(this.buffer.getData(), this.position, i);
        this.position += i;
        return byteData;
    }

    public void setBuffer(ByteData byteData) {
        if (this.buffer != null) {
            this.buffer = null;
        }
        // The ByteData must be a ByteBuilder or the cast throws; position is left where it was.
        this.buffer = (ByteBuilder) byteData;
    }

    public void writeFill(byte b, int i) {
        byte[] padded = new byte[i + 1];
        Arrays.fill(padded, b);
        this.buffer.append(padded, i);
    }

    public byte[] readBytes(int i) {
        byte[] raw = new byte[i];
        System.arraycopy(this.buffer.getData(), this.position, raw, 0, i);
        this.position += i;
        return raw;
    }

    public PacketBuffer setTag(Object obj) {
        this.tag = obj;
        return this;
    }

    public ByteData sliceFrom(int offset) {
        // Everything from offset to the end is returned, and position ends at the buffer's length.
        this.position = offset;
        return readRemaining();
    }

    public void appendSliceCopy(ByteData byteData) {
        this.buffer.append(byteData);
    }

    public Object getTag() {
        return this.tag;
    }

    public ByteArrayWrapper cursorAtSegment(BlockBuilder blockBuilder) {
        this.position = blockBuilder.start;
        return new ByteArrayWrapper(this.buffer.getData(), this.position);
    }

    public void skip(int i) {
        this.position += i;
    }

    public void setListener(TimedRequest<? extends PacketBuffer> request) {
        this.listener = request;
    }

    public void writeChar(char c) {
        // Only the first byte of the char's default-charset encoding is appended.
        this.buffer.append(String.valueOf(c).getBytes(), 1);
    }

    public int setPosition(int i) {
        this.position = i;
        return this.position;
    }

    public ByteData getRawBuffer() {
        return this.buffer;
    }

    public void writeBytesAt(int i, byte[] data, int i2) {
        // Overwrites bytes already in the buffer without changing position.
        this.buffer.overwrite(data, i, i2);
    }

    public void writeFrom(ByteArrayWrapper byteArrayWrapper) {
        this.buffer.append(byteArrayWrapper);
    }
}
