/*
 * Each read step takes the left channel's bits first and then the right channel's, so a subband's
 * allocations, scale factors and samples sit in the stream as left, right pairs.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

/**
 * A Layer I subband of a stereo frame: the left channel as in Layer1Subband, and the right
 * channel with its own allocation, scale factor and samples.
 */
public class Layer1StereoSubband extends Layer1Subband {
    public int rightAllocation;
    public int rightBits;
    public float rightFactor;
    public float rightOffset;
    public float rightScale;
    public float rightSample;

    public Layer1StereoSubband(int subbandNumber) {
        super(subbandNumber);
    }

    @Override
    public void readAllocation(Bitstream stream, Header header, Crc16 crc) throws DecoderException {
        super.readAllocation(stream, header, crc);
        rightAllocation = stream.get_bits(4);
        // As for the left channel, an allocation of 15 throws DecoderException; any other value
        // also goes into the CRC.
        if (rightAllocation == 15) {
            throw new DecoderException(514, null);
        }
        if (crc != null) {
            crc.add_bits(rightAllocation, 4);
        }
        if (rightAllocation != 0) {
            // Allocation n gives n + 1 bits per sample and takes the factor and the offset at
            // index n of the shared tables.
            rightBits = rightAllocation + 1;
            rightFactor = SCALE_FACTORS[rightAllocation];
            rightOffset = SCALE_OFFSETS[rightAllocation];
        }
    }

    @Override
    public void readScaleFactor(Bitstream stream, Header header) {
        super.readScaleFactor(stream, header);
        if (rightAllocation != 0) {
            rightScale = scaleFactorTable[stream.get_bits(6)];
        }
    }

    @Override
    public boolean readSampleData(Bitstream stream) {
        boolean done = super.readSampleData(stream);
        if (rightAllocation != 0) {
            rightSample = stream.get_bits(rightBits);
        }
        return done;
    }

    @Override
    public boolean putNextSample(int channels, SampleBuffer first, SampleBuffer second) {
        super.putNextSample(channels, first, second);
        // channelMode 1 keeps only the left channel; mode 0 sends the right value to the second
        // buffer, and mode 2 sends it to the first, which then holds the right channel alone.
        if (rightAllocation != 0 && channels != 1) {
            float value = (rightSample * rightFactor + rightOffset) * rightScale;
            (channels == 0 ? second : first).addSample(value, channel);
        }
        return true;
    }
}
