package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

public class Layer1Subband extends Subband {
    public static final float[] SCALE_FACTORS;
    public static final float[] SCALE_OFFSETS;
    public float scale;
    public int allocationIndex;
    public float scaleFactor;
    public int sampleBits;
    public float offset;
    public float sample;
    public int channel;
    public int frameCounter;

    static {
        // Both tables are indexed by the allocation: a raw sample s becomes s * SCALE_FACTORS[n] +
        // SCALE_OFFSETS[n] before scaling. For example, allocation 2 (3 bits) maps raw 7 to 7 *
        // 0.2857143 - 0.8571429, about 1.1428572, and raw 0 to -0.8571429.
        SCALE_FACTORS = new float[]{0.0F, 0.6666667F, 0.2857143F, 0.13333334F, 0.06451613F, 0.031746034F, 0.015748031F, 0.007843138F, 0.0039138943F, 0.0019550342F, 0.0009770396F, 0.0004884005F, 0.00024417043F, 0.00012207776F, 6.103702e-05F};
        SCALE_OFFSETS = new float[]{0.0F, -0.6666667F, -0.8571429F, -0.9333334F, -0.9677419F, -0.98412704F, -0.992126F, -0.9960785F, -0.99804306F, -0.9990225F, -0.9995115F, -0.99975586F, -0.9998779F, -0.99993896F, -0.9999695F};
    }

    public Layer1Subband(int subbandnumber) {
        this.channel = subbandnumber;
        this.frameCounter = 0;
    }

    @Override
    public void readAllocation(Bitstream stream, Header header, Crc16 crc) throws DecoderException {
        this.allocationIndex = stream.get_bits(4);
        // A 4-bit value of 15 is not a valid allocation, and the exception propagates out of
        // decodeFrame.
        if (this.allocationIndex == 15) {
            throw new DecoderException(514, null);
        }
        if (crc != null) {
            crc.add_bits(this.allocationIndex, 4);
        }
        if (this.allocationIndex != 0) {
            this.sampleBits = this.allocationIndex + 1;
            this.scaleFactor = SCALE_FACTORS[this.allocationIndex];
            this.offset = SCALE_OFFSETS[this.allocationIndex];
        }
    }

    @Override
    public boolean readSampleData(Bitstream stream) {
        if (this.allocationIndex != 0) {
            this.sample = stream.get_bits(this.sampleBits);
        }
        this.frameCounter++;
        // Returns true on every twelfth call and resets the count, which ends the outer loop of
        // decodeFrames for the frame.
        if (this.frameCounter != 12) {
            return false;
        }
        this.frameCounter = 0;
        return true;
    }

    @Override
    public void readScaleFactor(Bitstream stream, Header header) {
        if (this.allocationIndex != 0) {
            this.scale = scaleFactorTable[stream.get_bits(6)];
        }
    }

    @Override
    public boolean putNextSample(int nch, SampleBuffer outputBuffer, SampleBuffer secondOutput) {
        // channelMode 2 wants only the right channel, so the left value is dropped; an unallocated
        // subband writes nothing.
        if (this.allocationIndex != 0 && nch != 2) {
            outputBuffer.addSample((this.sample * this.scaleFactor + this.offset) * this.scale, this.channel);
        }
        return true;
    }
}
