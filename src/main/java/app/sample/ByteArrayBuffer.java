/*
 * Keeps bytes in an array that grows on write and hands them out from a read position that only
 * moves forward. write appends after length, read and readByte take bytes from readPos, and
 * remaining is the gap between the two. Bytes already read stay in the array, so length counts
 * every byte ever written.
 */
package app.sample;

import java.util.Arrays;

/**
 * A growable byte buffer with a read position, for the audio stream's framing.
 */
public class ByteArrayBuffer {
    private byte[] data;
    private int length;
    private int readPos;

    public ByteArrayBuffer() {
        this(1024);
    }

    public ByteArrayBuffer(int capacity) {
        // The array is at least 16 bytes, so a capacity of 0 or a negative one still gives a
        // usable array.
        data = new byte[Math.max(capacity, 16)];
    }

    public ByteArrayBuffer(byte[] bytes) {
        data = bytes.clone();
        length = bytes.length;
    }

    public ByteArrayBuffer(ByteArrayBuffer other) {
        this(other.toByteArray());
    }

    public void write(byte[] bytes, int count) {
        if (length + count > data.length) {
            // The array doubles, or jumps straight to the needed size. With 1024 bytes, 1000 used
            // and 100 more written, it becomes 2048; writing 3000 instead makes it 4000.
            data = Arrays.copyOf(data, Math.max(data.length * 2, length + count));
        }
        System.arraycopy(bytes, 0, data, length, count);
        length += count;
    }

    public byte[] read(int count) {
        if (count > remaining()) {
            // If fewer than count bytes remain, this returns null rather than a partial copy, and
            // readPos stays where it was.
            return null;
        }
        byte[] out = Arrays.copyOfRange(data, readPos, readPos + count);
        readPos += count;
        return out;
    }

    public byte readByte() {
        if (readPos >= length) {
            throw new ArrayIndexOutOfBoundsException(readPos);
        }
        return data[readPos++];
    }

    public int remaining() {
        return length - readPos;
    }

    public void skip(int count) {
        readPos += count;
    }

    public int length() {
        return length;
    }

    public int getReadPos() {
        return readPos;
    }

    public byte[] toByteArray() {
        // Copies only the unread part, from readPos up to length.
        return Arrays.copyOfRange(data, readPos, Math.max(readPos, length));
    }
}
