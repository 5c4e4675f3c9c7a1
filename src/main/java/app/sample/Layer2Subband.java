/*
 * Dequantizes one channel of one Layer II subband over a frame. readAllocation picks the quantizer
 * class, readSelection and readScaleFactor set the three scale factors and the quantizer, and then
 * readSampleData and writeSample alternate, with three writes per read and twelve reads per frame.
 * Grouping tables are cached in a static array that every instance shares.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.Header;

/**
 * A Layer II subband of one channel (ISO 11172-3): its allocation picks a quantizer class from
 * the table that the frame's subband count names (27 or 30: table a/b, 8 or 12: table c/d);
 * three scale factors (by the selection info) apply to granules 0-3, 4-7 and 8-11; each granule
 * has three samples, grouped (3, 5, 9 steps) in one code or read one by one.
 */
public class Layer2Subband extends Subband {
    /**
     * Each row lists step counts for allocations 1, 2 and so on; allocation n uses entry n - 1, so
     * allocation 0 has no entry.
     */
    private static final int[][] CLASSES_AB = {
            {3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535},
            {3, 5, 7, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 65535},
            {3, 5, 7, 9, 15, 31, 65535},
            {3, 5, 65535}};
    private static final int[][] CLASSES_CD = {
            {3, 5, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767},
            {3, 5, 9, 15, 31, 63, 127}};
    private static final float[][] GROUPS = new float[10][];

    public int subbandNumber;
    public int outputIndex;
    public int allocation;
    public int scaleSelection;
    public int sampleIndex;
    public int granule;
    public float[] scaleFactors = SCALE_FACTOR_TABLE;
    public float[][] groupingTables = new float[2][];
    public float scale1, scale2, scale3;
    public float[] values = new float[3];
    public int[] codeLengths = {0};
    public float[] factors = {0};
    public float[] factorC = {0};
    public float[] factorD = {0};

    public Layer2Subband(int subbandNumber) {
        this.subbandNumber = subbandNumber;
        this.outputIndex = subbandNumber;
    }

    private int[] classes(Header header) {
        int limit = header.number_of_subbands();
        if (limit == 8 || limit == 12) {
            return CLASSES_CD[subbandNumber < 2 ? 0 : 1];
        }
        // For example, with 30 subbands, subband 10 uses row 1 and subband 25 uses row 3.
        return CLASSES_AB[subbandNumber < 3 ? 0 : subbandNumber < 11 ? 1 : subbandNumber < 23 ? 2 : 3];
    }

    public int allocationBitCount(Header header) {
        int count = classes(header).length + 1;
        // The field must hold 0 plus one value per class: 15 classes give 16 values and 4 bits, 7
        // give 8 values and 3 bits, and 3 give 4 values and 2 bits.
        return count > 8 ? 4 : count > 4 ? 3 : 2;
    }

    @Override
    public void readAllocation(Bitstream stream, Header header, Crc16 crc) {
        int bits = allocationBitCount(header);
        allocation = stream.get_bits(bits);
        if (crc != null) {
            crc.add_bits(allocation, bits);
        }
    }

    /** The scale factor selection info. */
    public void readSelection(Bitstream stream, Crc16 crc) {
        if (allocation != 0) {
            scaleSelection = stream.get_bits(2);
            if (crc != null) {
                crc.add_bits(scaleSelection, 2);
            }
        }
    }

    @Override
    public void readScaleFactor(Bitstream stream, Header header) {
        if (allocation == 0) {
            return;
        }
        switch (scaleSelection) {
        case 0:
            scale1 = scaleFactors[stream.get_bits(6)];
            scale2 = scaleFactors[stream.get_bits(6)];
            scale3 = scaleFactors[stream.get_bits(6)];
            break;
        case 1:
            scale1 = scale2 = scaleFactors[stream.get_bits(6)];
            scale3 = scaleFactors[stream.get_bits(6)];
            break;
        case 2:
            scale1 = scale2 = scale3 = scaleFactors[stream.get_bits(6)];
            break;
        default:
            scale1 = scaleFactors[stream.get_bits(6)];
            scale2 = scale3 = scaleFactors[stream.get_bits(6)];
            break;
        }
        setupTables(header, allocation, 0, factors, codeLengths, factorC, factorD);
    }

    /**
     * The quantizer of this allocation for a channel: a grouping table of dequantized triples, or
     * the code length, fraction factor and the constants C and D of s'' = C * (s''' + D).
     */
    public void setupTables(Header header, int alloc, int channel, float[] factor, int[] codeLength, float[] c, float[] d) {
        // alloc must be at least 1, which the callers ensure by skipping unallocated channels.
        // bits is the bit length of steps: 7 gives 3, 9 gives 4 and 65535 gives 16.
        int steps = classes(header)[alloc - 1];
        int bits = 32 - Integer.numberOfLeadingZeros(steps);
        c[0] = (float) (1 << bits) / steps;
        // Three samples of 3, 5 or 9 steps fit in one code of 5, 7 or 10 bits, since 27, 125 and
        // 729 stay below 32, 128 and 1024.
        if (steps == 3 || steps == 5 || steps == 9) {
            groupingTables[channel] = group(steps, bits, c[0]);
            codeLength[0] = steps == 3 ? 5 : steps == 5 ? 7 : 10;
            d[0] = 0.5f;
        } else {
            groupingTables[channel] = null;
            codeLength[0] = bits;
            // For 7 steps: bits is 3, the factor 0.25, D 0.25 and C 8/7, so readSampleData turns
            // raw 0, 3 and 6 into about -0.857, 0 and 0.857.
            d[0] = 1.0f / (1 << (bits - 1));
        }
        factor[0] = 1.0f / (1 << (bits - 1));
    }

    /**
     * Synchronized because the static cache is filled lazily; later callers get the same shared
     * array, which readSampleData only copies from.
     */
    private static synchronized float[] group(int steps, int bits, float c) {
        if (GROUPS[steps] == null) {
            float[] table = new float[steps * steps * steps * 3];
            for (int code = 0; code < steps * steps * steps; code++) {
                int rest = code;
                // The code is split into base-steps digits, lowest first. For example, with 3
                // steps (bits 2, c 4/3), code 5 gives digits 2, 1, 0, which become about 0.667, 0
                // and -0.667.
                for (int i = 0; i < 3; i++) {
                    table[code * 3 + i] = ((rest % steps) / (float) (1 << (bits - 1)) - 0.5f) * c;
                    rest /= steps;
                }
            }
            GROUPS[steps] = table;
        }
        return GROUPS[steps];
    }

    @Override
    public boolean readSampleData(Bitstream stream) {
        // Each granule starts at sample 0, and writeSample counts up to 3 from there.
        sampleIndex = 0;
        if (allocation != 0) {
            if (groupingTables[0] != null) {
                int k = stream.get_bits(codeLengths[0]) * 3;
                System.arraycopy(groupingTables[0], k, values, 0, 3);
            } else {
                for (int i = 0; i < 3; i++) {
                    values[i] = (stream.get_bits(codeLengths[0]) * factors[0] - 1.0f + factorD[0]) * factorC[0];
                }
            }
        }
        // Returns true after the twelfth granule and wraps granule to 0, which currentScale then
        // reads as granule 11.
        if (++granule == 12) {
            granule = 0;
            return true;
        }
        return false;
    }

    /** The scale factor of the granule being written. */
    public float currentScale() {
        // For example, right after the fifth read granule is 5, so g is 4 and scale2 applies.
        int g = granule == 0 ? 11 : granule - 1;
        return g < 4 ? scale1 : g < 8 ? scale2 : scale3;
    }

    public boolean writeSample(int channels, SampleBuffer first, SampleBuffer second) {
        // channelMode 2 wants only the second channel, so this channel writes nothing in that
        // mode.
        if (allocation != 0 && channels != 2) {
            first.putSample(values[sampleIndex] * currentScale(), outputIndex);
        }
        return ++sampleIndex == 3;
    }

    @Override
    public boolean putNextSample(int channels, SampleBuffer first, SampleBuffer second) {
        return writeSample(channels, first, second);
    }
}
