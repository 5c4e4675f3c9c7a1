/*
 * Reads a WaveFile's format and derives its byte rate and block size.
 */
package app.sample;

import javazoom.jl.converter.WaveFile;

/**
 * The PCM format of a WAV file.
 */
public class WaveFormat {
    public int channels;
    public int sampleRate;
    public int bitsPerSample;
    public int byteRate;
    public int blockAlign;

    public WaveFormat(WaveFile wave) {
        channels = wave.NumChannels();
        sampleRate = wave.SamplingRate();
        bitsPerSample = wave.BitsPerSample();
        // 2 channels, 44100 Hz, 16 bits: 2*44100*16/8 = 176400 bytes per second; block align
        // 2*16/8 = 4.
        byteRate = channels * sampleRate * bitsPerSample / 8;
        blockAlign = channels * bitsPerSample / 8;
    }
}
