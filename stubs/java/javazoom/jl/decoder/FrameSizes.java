/*
 * Stand-in for the frame-size lookup of the app's JLayer fork (not in stock JLayer 1.0.1): the
 * size of an MPEG audio frame, less its 4 header bytes, from the 32-bit header word, with stock
 * JLayer's bitrate and frequency tables.
 */
package javazoom.jl.decoder;

public class FrameSizes {
    public static int of(int headerWord) {
        int version = (headerWord >>> 19) & 1;
        if (((headerWord >>> 20) & 1) == 0) {
            version = version == 0 ? Header.MPEG25_LSF : -1;
        }
        int layer = 4 - ((headerWord >>> 17) & 3);
        int bitrateIndex = (headerWord >>> 12) & 15;
        int frequencyIndex = (headerWord >>> 10) & 3;
        int padding = (headerWord >>> 9) & 1;
        if (version < 0 || layer == 4 || frequencyIndex == 3) {
            return -4;
        }
        int bitrate = Header.bitrates[version][layer - 1][bitrateIndex];
        int frequency = Header.frequencies[version][frequencyIndex];
        int size;
        if (layer == 1) {
            size = (12 * bitrate / frequency + padding) * 4;
        } else if (layer == 3 && version != Header.MPEG1) {
            size = 72 * bitrate / frequency + padding;
        } else {
            size = 144 * bitrate / frequency + padding;
        }
        return size - 4;
    }
}
