package app.sample;

import javazoom.jl.decoder.Obuffer;
import javazoom.jl.decoder.SynthesisFilterAccess;

/**
 * The synthesis filter of one channel: takes one sample per subband, then writes the PCM of the
 * 32 subbands to the output buffer.
 */
public class SampleBuffer {
    private final SynthesisFilterAccess filter;

    public SampleBuffer(int channel) {
        filter = new SynthesisFilterAccess(channel);
    }

    public void addSample(float sample, int subband) {
        filter.inputSample(sample, subband);
    }

    public void putSample(float sample, int subband) {
        filter.inputSample(sample, subband);
    }

    public void writeTo(Obuffer buffer) {
        filter.writeTo(buffer);
    }
}
