/*
 * Stand-in for the in-memory variant of WaveFileObuffer in the app's JLayer fork (stock JLayer
 * 1.0.1 only writes a WAV file): the decoded 16-bit little-endian PCM is kept as one byte chunk
 * per frame until it is taken ({@link #getChunks()}) or dropped ({@link #reset()}).
 */
package javazoom.jl.converter;

import java.util.ArrayList;

import javazoom.jl.decoder.Obuffer;

public class PcmObuffer extends Obuffer {
    private final int channels;
    private final short[] buffer = new short[OBUFFERSIZE];
    private final int[] bufferp = new int[MAXCHANNELS];
    private final ArrayList<byte[]> chunks = new ArrayList<byte[]>();

    public PcmObuffer(int channels, int frequency, String fileName) {
        this.channels = channels;
        clear_buffer();
    }

    @Override
    public void append(int channel, short value) {
        buffer[bufferp[channel]] = value;
        bufferp[channel] += channels;
    }

    @Override
    public void write_buffer(int val) {
        int samples = bufferp[0];
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            pcm[2 * i] = (byte) buffer[i];
            pcm[2 * i + 1] = (byte) (buffer[i] >> 8);
        }
        chunks.add(pcm);
        clear_buffer();
    }

    @Override
    public void close() {
    }

    @Override
    public void clear_buffer() {
        for (int i = 0; i < channels; i++) {
            bufferp[i] = i;
        }
    }

    @Override
    public void set_stop_flag() {
    }

    public ArrayList<byte[]> getChunks() {
        return chunks;
    }

    public void reset() {
        chunks.clear();
        clear_buffer();
    }
}
