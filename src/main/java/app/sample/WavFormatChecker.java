/*
 * Checks whether a WaveFile describes plain PCM audio by comparing a RIFF chunk tag and the format
 * fields.
 */
package app.sample;

import javazoom.jl.converter.RiffFile;
import javazoom.jl.converter.WaveFile;

public class WavFormatChecker {
    public final WaveFile wave;
    public RiffCursor header;
    public WaveFormat format;

    public WavFormatChecker(WaveFile wave) {
        this.wave = wave;
        header = new RiffCursor(wave);
        format = new WaveFormat(wave);
        // The header tag is set from one decoded four-character code, with the position at 16.
        header.mOffset = RiffFile.FourCC(XorStringDecoderA.decode(""));
        header.mPosition = 16;
    }

    /**
     * Returns 1 only when the tag matches, there are one or two channels, and byte rate and block
     * align agree with the other fields; stereo 44100 Hz 16-bit needs byteRate 176400 and
     * blockAlign 4.
     */
    public int isValidPcm() {
        return header.mOffset == RiffFile.FourCC(DeviceInfo.decodeXor("")) &&
                (format.channels == 1 || format.channels == 2) &&
                format.byteRate == format.channels * format.sampleRate * format.bitsPerSample / 8 &&
                format.blockAlign == format.channels * format.bitsPerSample / 8 ? 1 : 0;
    }
}
