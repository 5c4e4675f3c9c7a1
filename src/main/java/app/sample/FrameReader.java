/*
 * Scans a byte array for frame headers. readSyncWord slides a 32-bit window forward until its top
 * eleven bits are all set. nextFrame passes that word to FrameSizes.of and stores the result plus
 * 4 in a single reused StreamCursor. Every call returns the same cursor, so it must be read before
 * the next call; null means the data ran out.
 */
package app.sample;

import javazoom.jl.decoder.FrameSizes;

public class FrameReader {

    private ByteArrayBuffer source;
    private byte[] buffer;
    private StreamCursor frame;

    public FrameReader(final byte[] byteArray) {
        this.buffer = new byte[4];
        this.source = new ByteArrayBuffer(byteArray);
        this.frame = new StreamCursor(this);
    }

    /**
     * Three bytes seed the window, and each further byte is shifted in while pendingSize is
     * incremented once. A short read or running past the end returns -1.
     */
    private int readSyncWord() {
        final byte[] read = this.source.read(3);
        if (read == null) {
            return -1;
        }
        System.arraycopy(read, 0, this.buffer, 0, read.length);
        int sync = 0xFF0000 & this.buffer[0] << 16 | (0xFF00 & this.buffer[1] << 8)
                | (0xFF & this.buffer[2]);
        boolean b = true;
        do {
            sync <<= 8;
            byte byte1;
            try {
                byte1 = this.source.readByte();
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                return -1;
            }
            // The first extra byte fills the empty fourth slot. Later bytes shift the buffer left,
            // so buffer[3] always holds the newest byte.
            if (b) {
                this.buffer[3] = byte1;
                b = false;
            } else {
                this.shiftAppend(this.buffer, byte1);
            }
            sync |= (0xFF & this.buffer[3]);
            b = ((sync & 0xFFE00000) == 0xFFE00000);
            frame.pendingSize++;
        } while (!b);
        return sync;
    }

    private void shiftAppend(final byte[] arr, final byte b) {
        for (int i = 0; i < arr.length - 1; ++i) {
            arr[i] = arr[i + 1];
        }
        arr[arr.length - 1] = b;
    }

    public StreamCursor nextFrame() {
        final int syncWord = this.readSyncWord();
        if (syncWord == -1) {
            return null;
        }
        final int offset = FrameSizes.of(syncWord);
        frame.readOffset = offset;
        frame.readOffset += 4;
        return this.frame;
    }
}
