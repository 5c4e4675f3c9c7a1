/*
 * Adds a right-channel set of scale factors to a Layer II subband whose allocation and sample
 * triple both channels share. The right selection info follows the left one, and the right scale
 * factors follow the left ones, using the same four layouts.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.Header;

/**
 * A Layer II subband above the intensity-stereo bound: one allocation and one set of samples for
 * both channels, each channel with its own scale factors.
 */
public class Layer2IntensityStereoSubband extends Layer2Subband {
    public int rightSelection;
    public float right1, right2, right3;

    public Layer2IntensityStereoSubband(int subbandNumber) {
        super(subbandNumber);
    }

    @Override
    public void readSelection(Bitstream stream, Crc16 crc) {
        super.readSelection(stream, crc);
        if (allocation != 0) {
            // This is read only when the shared allocation is nonzero, and it goes into the CRC in
            // stream order after the left selection.
            rightSelection = stream.get_bits(2);
            if (crc != null) {
                crc.add_bits(rightSelection, 2);
            }
        }
    }

    @Override
    public void readScaleFactor(Bitstream stream, Header header) {
        super.readScaleFactor(stream, header);
        if (allocation == 0) {
            return;
        }
        switch (rightSelection) {
        case 0:
            right1 = scaleFactors[stream.get_bits(6)];
            right2 = scaleFactors[stream.get_bits(6)];
            right3 = scaleFactors[stream.get_bits(6)];
            break;
        case 1:
            right1 = right2 = scaleFactors[stream.get_bits(6)];
            right3 = scaleFactors[stream.get_bits(6)];
            break;
        case 2:
            right1 = right2 = right3 = scaleFactors[stream.get_bits(6)];
            break;
        default:
            right1 = scaleFactors[stream.get_bits(6)];
            right2 = right3 = scaleFactors[stream.get_bits(6)];
            break;
        }
    }

    @Override
    public boolean writeSample(int channels, SampleBuffer first, SampleBuffer second) {
        if (allocation != 0) {
            // readSampleData has already advanced granule, so the granule being written is one
            // behind, with 0 standing for the twelfth (11). For example, after the first read
            // granule is 1, g is 0 and right1 applies.
            int g = granule == 0 ? 11 : granule - 1;
            float right = values[sampleIndex] * (g < 4 ? right1 : g < 8 ? right2 : right3);
            // channelMode 0 writes left to the first buffer and right to the second, mode 1 writes
            // only left, and mode 2 writes only right into the first buffer.
            if (channels == 0) {
                first.putSample(values[sampleIndex] * currentScale(), outputIndex);
                second.putSample(right, outputIndex);
            } else if (channels == 1) {
                first.putSample(values[sampleIndex] * currentScale(), outputIndex);
            } else {
                first.putSample(right, outputIndex);
            }
        }
        return ++sampleIndex == 3;
    }
}
