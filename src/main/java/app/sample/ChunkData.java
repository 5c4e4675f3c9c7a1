package app.sample;

/**
 * One chunk of the audio stream: its bytes and the index it arrived with.
 */
public class ChunkData {
    public final byte[] data;
    public final int length;

    public ChunkData(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
