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

    public int remaining(FrameCounters frame) {
        position = frame.width;
        return readInt();
    }

    public int readShort(FrameCounters frame) {
        position = frame.width;
        return readIntegerString(frame.level);
    }

    public double readFloat(FrameCounters frame) {
        position = frame.width;
        return readDouble();
    }

    public char readChar(FrameCounters frame) {
        position = frame.width;
        return readChar();
    }

    public int readInt(FrameCounters frame) {
        position = frame.width;
        return readUnsignedInt();
    }

    public ByteData readSegment(FrameCounters frame) {
        position = frame.width;
        return readRemaining();
    }

    public ByteData readSegmentAt(FrameCounters frame) {
        position = frame.width;
        if (frame.level == 0) {
            return readRemaining();
        }
        return readSlice(frame.level);
    }

    public String readString(FrameCounters frame, int encoding) {
        position = frame.width;
        return readString(encoding);
    }

    public String readStringAt(FrameCounters frame) {
        position = frame.width;
        return readString(frame.level);
    }

    public byte[] readBytes(FrameCounters frame) {
        position = frame.width;
        byte[] result = new byte[buffer.length() - frame.width];
        System.arraycopy(buffer.getData(), frame.width, result, 0,
                buffer.length() - frame.width);
        return result;
    }

    public double readDouble(FrameCounters frame) {
        position = frame.width;
        return readDoubleString(frame.level);
    }

    public void writeBytes(FrameCounters frame, byte[] data) {
        buffer.overwrite(data, frame.width, frame.level);
    }

    public int remainingFrom(FrameCounters frame) {
        return buffer.length() - frame.width;
    }

}
