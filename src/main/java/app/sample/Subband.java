package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

/**
 * One subband of an MPEG audio Layer I/II frame: its allocation, scale factors and samples are
 * read in turn, then its samples go to the synthesis filters.
 */
public abstract class Subband {
    /** The 63 scale factors 2 * 2^(-i/3), and 0 for the forbidden index 63. */
    public static final float[] SCALE_FACTOR_TABLE = new float[64];

    static {
        for (int i = 0; i < 63; i++) {
            SCALE_FACTOR_TABLE[i] = (float) (2.0 * Math.pow(2.0, -i / 3.0));
        }
    }

    public float[] scaleFactorTable = SCALE_FACTOR_TABLE;

    public abstract void readAllocation(Bitstream stream, Header header, Crc16 crc) throws DecoderException;

    public abstract void readScaleFactor(Bitstream stream, Header header);

    public abstract boolean readSampleData(Bitstream stream);

    public abstract boolean putNextSample(int channels, SampleBuffer first, SampleBuffer second);
}
