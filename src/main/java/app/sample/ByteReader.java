/*
 * Reads and writes fields of a packet by location, on top of PacketBuffer's sequential readers.
 * Each read method first moves the shared position to the field's offset, or to a segment's start
 * or end, and then calls an inherited reader. A call therefore returns a value and also leaves the
 * position where that reader stopped, so plain reads that follow continue from there. BlockBuilder
 * segments are placed by start and size, and BlockField frames by offset and size.
 */
package app.sample;

public class ByteReader extends PacketBuffer {

    public ByteReader(byte[] data) {
        super(data);
    }

    public ByteReader(ByteData data) {
        super(data);
    }

    public ByteReader() {
        super();
    }

    @Override
    public ByteArrayWrapper cursorAtSegment(BlockBuilder field) {
        position = field.start;
        return new ByteArrayWrapper(buffer.getData(), position);
    }

    @Override
    public ByteArrayWrapper cursorAfterSegment(BlockBuilder field) {
        position = field.start + field.size;
        return new ByteArrayWrapper(buffer.getData(), position);
    }

    @Override
    public int remainingAfterSegment(BlockBuilder field)  {
        return buffer.length() - field.start - field.size;
    }

    public int remaining(BlockField frame) {
        position = frame.offset;
        return readInt();
    }

    public int readShort(BlockField frame) {
        position = frame.offset;
        return readIntegerString(frame.size);
    }

    public double readFloat(BlockField frame) {
        position = frame.offset;
        return readDouble();
    }

    public char readChar(BlockField frame) {
        position = frame.offset;
        return readChar();
    }

    public int readInt(BlockField frame) {
        position = frame.offset;
        return readUnsignedInt();
    }

    public ByteData readSegment(BlockField frame) {
        position = frame.offset;
        return readRemaining();
    }

    /**
     * A size of 0 means the field runs to the end of the buffer.
     */
    public ByteData readSegmentAt(BlockField frame) {
        position = frame.offset;
        if (frame.size == 0) {
            return readRemaining();
        }
        return readSlice(frame.size);
    }

    public String readString(BlockField frame, int encoding) {
        position = frame.offset;
        return readString(encoding);
    }

    public String readStringAt(BlockField frame) {
        position = frame.offset;
        return readString(frame.size);
    }

    /**
     * The copy runs from the offset to the end of the buffer, and frame.size is not used. For
     * example, a 50-byte buffer with offset 12 gives 38 bytes. The position is set to the offset
     * but not advanced by the copy.
     */
    public byte[] readBytes(BlockField frame) {
        position = frame.offset;
        byte[] result = new byte[buffer.length() - frame.offset];
        System.arraycopy(buffer.getData(), frame.offset, result, 0,
                buffer.length() - frame.offset);
        return result;
    }

    public double readDouble(BlockField frame) {
        position = frame.offset;
        return readDoubleString(frame.size);
    }

    public void writeBytes(BlockField frame, byte[] data) {
        // Writes in place at the field's offset and leaves position unchanged.
        buffer.overwrite(data, frame.offset, frame.size);
    }

    public int remainingFrom(BlockField frame) {
        // Counts from the field's offset and ignores frame.size.
        return buffer.length() - frame.offset;
    }

}
