/*
 * Stand-in for what the app's JLayer fork exposed and stock JLayer 1.0.1 keeps package-private:
 * its polyphase synthesis filter (SynthesisFilter), opened for the app's subband decoders.
 */
package javazoom.jl.decoder;

public class SynthesisFilterAccess {
    private final SynthesisFilter filter;

    public SynthesisFilterAccess(int channel) {
        filter = new SynthesisFilter(channel, 32700.0f, null);
    }

    public void inputSample(float sample, int subband) {
        filter.input_sample(sample, subband);
    }

    public void writeTo(Obuffer buffer) {
        filter.calculate_pcm_samples(buffer);
    }
}
