/*
 * Decodes one MPEG audio frame, as Layer I, and serves as the base that the Layer II decoder
 * changes through createSubbands and onFrameDecoded. initialize must run first to hand over the
 * bitstream, the header, both sample buffers and the output channel choice. decodeFrame then
 * builds fresh subband objects for the frame, reads every allocation, calls onFrameDecoded, reads
 * the scale factors and loops over the samples.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.FrameDecoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.Obuffer;

public class Layer1FrameDecoder implements FrameDecoder {
    public Layer1FrameDecoder() {
        crc = new Crc16();
    }

    public void decodeFrames() {
        int channels = header.mode();
        boolean ready1 = false;
        boolean ready2 = false;
        do {
            for (int i = 0; i < subbandCount;) {
                ready1 = subbands[i++].readSampleData(bitstream);
            }

            do {
                for (int i = 0; i < subbandCount;) {
                    ready2 = subbands[i++].putNextSample(channelMode, synthFilter, outputFilter);
                }

                // After every round of writes the synthesis buffer is flushed to the output; the
                // second buffer is flushed too only when both channels are wanted (channelMode 0)
                // and the header mode is not 3 (single channel).
                synthFilter.writeTo(outputBuffer);
                if (channelMode == 0 && channels != 3) outputFilter.writeTo(outputBuffer);
            } while (ready2 == false);
        } while (ready1 == false);
    }

    public void initialize(Bitstream bitstream, Header header,
                           SampleBuffer synthFilter, SampleBuffer outputFilter,
                           Obuffer outputBuffer, int channelMode) {
        this.bitstream = bitstream;
        this.header = header;
        this.synthFilter = synthFilter;
        this.outputFilter = outputFilter;
        this.outputBuffer = outputBuffer;
        this.channelMode = channelMode;
    }

    public void createSubbands() {
        // Mode 3 has one channel; mode 1 splits at the intensity-stereo bound, with two full
        // channels below it and a shared allocation from the bound up.
        if (mode == 3) {
            for (int i = 0; i < subbandCount; i++)
                subbands[i] = new Layer1Subband(i);
        } else if (mode == 1) {
            // the second loop continues where the first one stopped
            int i = 0;
            for (; i < header.intensity_stereo_bound(); i++)
                subbands[i] = new Layer1StereoSubband(i);

            for (; i < subbandCount; i++)
                subbands[i] = new Layer1IntensityStereoSubband(i);

        } else {
            for (int i = 0; i < subbandCount; i++)
                subbands[i] = new Layer1StereoSubband(i);
        }
    }

    @Override
    public void decodeFrame() throws DecoderException {
        subbandCount = header.number_of_subbands();
        // The array always has 32 slots, the most a frame can have; only the first subbandCount
        // are filled.
        subbands = new Subband[32];
        mode = header.mode();

        createSubbands();
        readSubbandHeaders();
        onFrameDecoded();

        if (crc != null || header.checksum_ok()) {
            readSubbandSamples();
            decodeFrames();
        }
    }

    public void onFrameDecoded() {
    }

    public void readSubbandSamples() {
        int i = 0;
        while (i < subbandCount) {
            subbands[i++].readScaleFactor(bitstream, header);
        }
    }

    public void readSubbandHeaders() throws DecoderException {
        int i = 0;
        while (i < subbandCount) {
            subbands[i++].readAllocation(bitstream, header, crc);
        }
    }

    public Bitstream bitstream;

    public Header header;

    public SampleBuffer outputFilter;

    public Obuffer outputBuffer;

    public SampleBuffer synthFilter;

    public Subband[] subbands;

    public int mode;

    public int subbandCount;

    public int channelMode;

    public Crc16 crc = null;
}
