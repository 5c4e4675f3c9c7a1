package javazoom.jl.decoder;

import java.io.ByteArrayInputStream;

/**
 * Stand-in for the frame-size lookup of the app's JLayer fork (not in stock JLayer 1.0.1): the
 * size of an MPEG audio frame, less its 4 header bytes, from the 32-bit header word. Stock
 * JLayer's own header parser reads the word.
 */
public class FrameSizes {
    public static int of(int headerWord) {
        byte[] bytes = {(byte) (headerWord >>> 24), (byte) (headerWord >>> 16), (byte) (headerWord >>> 8), (byte) headerWord};
        try {
            Header header = new Bitstream(new ByteArrayInputStream(bytes)).readFrame();
            return header == null ? -4 : header.framesize;
        } catch (BitstreamException e) {
            return -4;
        }
    }
}
