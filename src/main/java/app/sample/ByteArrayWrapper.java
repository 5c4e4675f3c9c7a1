/*
 * Holds a byte array and a start offset; neither copy method below uses offset, and both work from
 * index 0 of the array itself.
 */
package app.sample;

public class ByteArrayWrapper {

    public byte[] data;
    public int offset;

    public ByteArrayWrapper(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public ByteArrayWrapper(byte[] data) {
        this.data = data;
        this.offset = 0;
    }

    /**
     * Returns a new array with the same bytes, not a new wrapper.
     */
    @Override
    public byte[] clone() {
        return data.clone();
    }

    /**
     * Copies from index from to the end: length 10 and from 4 gives 6 bytes, and from equal to the
     * length gives an empty array.
     */
    public byte[] copyFrom(int from) {
        byte[] dst = new byte[data.length - from];
        System.arraycopy(data, from, dst, 0, data.length - from);
        return dst;
    }
}
