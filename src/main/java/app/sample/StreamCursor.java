/*
 * Read position for a FrameReader, starting at offset 0 with a pending size of -1.
 */
package app.sample;

public class StreamCursor {
    public final FrameReader channel;
    public int readOffset;
    public int pendingSize;

    public StreamCursor(FrameReader reader) {
        this.channel = reader;
        this.readOffset = 0;
        this.pendingSize = -1;
    }
}
