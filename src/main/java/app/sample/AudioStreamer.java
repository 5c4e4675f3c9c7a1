/*
 * Plays a stream of encoded audio chunks through an Android AudioTrack. The constructor creates
 * and starts the track, then starts two threads that run a QueueWorker and an AudioWriteThread
 * built on this instance. enqueue feeds pendingChunks, and other code reaches those chunks through
 * the static accessors, along with processedChunks, the track and the running, paused and decoding
 * flags. Helpers turn raw data into PCM: stripTags collects tagged payloads, processChunk cuts its
 * output at whole multiples of config.readOffset bytes and carries the rest, and decodeStream runs
 * JLayer over the bytes. stop clears the flags, releases the track and interrupts both threads.
 */
package app.sample;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javazoom.jl.converter.PcmObuffer;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.Obuffer;

import umcm.player.player.PlayerController;

public class AudioStreamer {
    /**
     * The constructor passes this to setPlaybackRate, so the track plays at this rate in Hz rather
     * than the SAMPLE_RATE it was created with.
     */
    private static final int PLAYBACK_RATE = 42556;
    public static final int SEEK_DELAY_MS = 750;
    private static final int ENCODING_PCM = 2;
    /**
     * Numeric value of AudioFormat.ENCODING_PCM_16BIT. It is used both for the minimum-buffer
     * query and for the track, so the two sizes agree.
     */
    private static final int AUDIO_FORMAT = 2;
    private static final int BITS_PER_SAMPLE = 2;
    /**
     * Numeric value of the legacy AudioFormat.CHANNEL_CONFIGURATION_STEREO constant.
     */
    private static final int CHANNEL_CONFIG = 3;
    private static final int FRAME_SIZE = 32;
    /**
     * 22050 * 2 = 44100 Hz, the rate the track is created with.
     */
    private static final int SAMPLE_RATE = 22050 * 2;
    private static final int MAX_RETRIES = 6;
    private static final String WORK_DIR_SUFFIX = StringScrambler.decodeScrambled("");
    /**
     * This is built once, when the class loads, from the external storage root. decodeStream
     * builds the PcmObuffer's path under it.
     */
    private static final String cacheDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + StringScrambler.decodeScrambled("");
    private int minBufferSize;
    private int bufferSize;
    private AudioTrack audioTrack;
    /**
     * Chunks are added by enqueue. A CopyOnWriteArrayList lets another thread iterate over the
     * list while chunks are added, with no extra locking.
     */
    private CopyOnWriteArrayList<ChunkData> pendingChunks;
    private CopyOnWriteArrayList<ChunkData> processedChunks;
    private PlayerHost<MediaModel, PlayerController> playerHolder;
    private boolean running;
    private boolean decoding;
    /**
     * The value is -1 until other code sets it. The field is public and has no synchronization.
     */
    public int currentIndex;
    private boolean paused;
    private Runnable producerTask;
    private Runnable consumerTask;
    private Thread producerThread;
    private Thread consumerThread;

    /**
     * These decoder and framing fields persist across calls. processChunk resets the first four
     * when no frame config is found, and decodeStream reuses bitstream, decoder and outputSink.
     */
    public FrameReader streamInfo;
    public StreamCursor config;
    public ByteArrayBuffer outputBuffer;
    public ByteArrayBuffer inputBuffer;
    public ReadBuffer rateTracker;
    public Bitstream bitstream;
    public Decoder decoder;
    public Obuffer outputSink;

    public AudioStreamer(PlayerHost<MediaModel, PlayerController> playerHolder) {
        // The track buffer is four times the platform minimum. For example, a reported minimum of
        // 14144 bytes gives a 56576-byte buffer.
        minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG,
                AUDIO_FORMAT);
        bufferSize = minBufferSize * 4;
        pendingChunks = new CopyOnWriteArrayList<>();
        processedChunks = new CopyOnWriteArrayList<>();
        // running starts as true because both worker threads start before the constructor returns.
        running = true;
        decoding = false;
        currentIndex = -1;
        producerTask = new QueueWorker(this);
        consumerTask = new AudioWriteThread(this);
        streamInfo = null;
        config = null;
        outputBuffer = null;
        inputBuffer = null;
        rateTracker = null;
        bitstream = null;
        decoder = null;
        outputSink = null;

        this.playerHolder = playerHolder;
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                bufferSize,
                AudioTrack.MODE_STREAM);
        // The track is already playing before the threads start, so data written to it is heard at
        // once.
        audioTrack.setPlaybackRate(PLAYBACK_RATE);
        audioTrack.play();
        producerThread = new Thread(producerTask);
        producerThread.start();
        consumerThread = new Thread(consumerTask);
        consumerThread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        Logger.info(StringScrambler.decodeScrambled(""));
        // The flags are cleared before the track is released, so code that polls isRunning or
        // isDecoding can see the stop first.
        decoding = false;
        running = false;
        // Setting the field to null makes a second stop call skip stop and release, and
        // getAudioTrack returns null from then on.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        // Interrupting a thread wakes it from a blocking wait. Both references are then dropped,
        // so the threads are not reused.
        if (consumerThread != null) {
            consumerThread.interrupt();
            consumerThread = null;
        }
        if (producerThread != null) {
            producerThread.interrupt();
            producerThread = null;
        }
    }

    /**
     * The bytes are wrapped in a buffered stream for decodeStream. A decode failure is printed and
     * turned into a null return.
     */
    private byte[] decodeBytes(byte[] data) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            BufferedInputStream bis = new BufferedInputStream(bais);
            return decodeStream(bis);
        } catch (JavaLayerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] decodeStream(BufferedInputStream input) throws JavaLayerException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // On the first call outputSink stays null, so the first frame header chooses its
            // format. Later calls connect the existing sink to the new decoder and reset it.
            if (bitstream == null) {
                bitstream = new Bitstream(input);
                decoder = new Decoder(null);
                outputSink = null;
            } else {
                bitstream = new Bitstream(input);
                decoder = new Decoder(null); // stock JLayer's decoder keeps reading the Bitstream it began with
                decoder.setOutputBuffer(outputSink);
                if (outputSink != null) {
                    ((PcmObuffer) outputSink).reset();
                }
            }
            try {
                Header header;
                while ((header = bitstream.readFrame()) != null) {
                    if (outputSink == null) {
                        // JLayer reports mode 3 for single-channel frames; every other mode is
                        // decoded as two channels.
                        int channels = (header.mode() != 3) ? 2 : 1;
                        int sampleRate = header.frequency();
                        // The sink takes its channel count and rate from the first frame read.
                        // Later calls keep that sink.
                        outputSink = new PcmObuffer(
                                channels,
                                sampleRate,
                                cacheDir + StringScrambler.decodeScrambled(""));
                        decoder.setOutputBuffer(outputSink);
                    }
                    Obuffer buf = decoder.decodeFrame(header, bitstream);
                    // InternalError is an Error, not an Exception, so the catch below does not
                    // wrap it and it reaches the caller unchanged.
                    if (buf != outputSink) {
                        throw new InternalError(StringScrambler.decodeScrambled(""));
                    }
                    bitstream.closeFrame();
                }
            } catch (Exception e) {
                throw new JavaLayerException(e.getLocalizedMessage(), e);
            } finally {
                // Collect the decoded PCM chunks into one array
                if (outputSink != null) {
                    ArrayList<byte[]> rawData = ((PcmObuffer) outputSink).getChunks();
                    // The output stream is sized to the exact total before copying. For example,
                    // two chunks of 4608 bytes give a 9216-byte array. If an exception was raised,
                    // this work is discarded.
                    int totalLen = 0;
                    for (byte[] chunk : rawData) {
                        totalLen += chunk.length;
                    }
                    bos = new ByteArrayOutputStream(totalLen);
                    for (byte[] chunk : rawData) {
                        bos.write(chunk);
                    }
                    outputSink.close();
                }
            }
            // If no frame was read and no sink existed, the method returns an empty array.
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new JavaLayerException(e.getLocalizedMessage(), e);
        }
    }

    // Collects the payloads of blocks marked by four 0xFE bytes and a length prefix,
    // skipping 20-byte blocks marked by 'o' and three 0xFE bytes.
    private byte[] stripTags(ByteArrayBuffer buffer) {
        // The scan reads from a new buffer built on the input, so the caller's buffer is not used
        // for reading.
        int total = buffer.length();
        ByteArrayBuffer reader = new ByteArrayBuffer(buffer);
        ByteArrayBuffer out = new ByteArrayBuffer();
        int flag = 0;
        int size = 0;
        // Each pass consumes one byte. If fewer than three bytes follow it, the scan ends.
        while (reader.remaining() >= 1) {
            byte b1 = reader.readByte();
            if (reader.remaining() < 3) {
                break;
            }
            // -2 is the signed byte 0xFE. If the three bytes after it do not match the tag, they
            // are still consumed, so scanning moves on by four bytes.
            if (b1 == -2) {
                byte[] tag = reader.read(3);
                if ((tag[0] == -2 && tag[1] == -2 && tag[2] == -2)) {
                    if (reader.remaining() < 4) {
                        break;
                    }
                    byte[] number = reader.read(4);
                    flag = ByteCodec.bytesToInt(number);
                    // A length that runs past the data, is zero or negative, or exceeds 10000
                    // makes the whole call return null, which drops payloads already collected.
                    if (flag > reader.remaining()) {
                        return null;
                    }
                    if (flag <= 0) {
                        return null;
                    }
                    if (flag > 10000) {
                        return null;
                    }
                    byte[] temp = reader.read(flag);
                    out.write(temp, flag);
                }
            } else if (b1 == 'o') {
                // A matching 'o' tag drops its 20-byte block. If fewer than 20 bytes remain, the
                // scan stops.
                byte[] tag = reader.read(3);
                if ((tag[0] == -2 && tag[1] == -2 && tag[2] == -2)) {
                    size = 20;
                    if (reader.remaining() < size) {
                        break;
                    }
                    reader.skip(size);
                }
            }
            // The scan ends once only the last input byte is unread.
            if (reader.getReadPos() + 1 == total) {
                break;
            }
        }
        return out.toByteArray();
    }

    private byte[] processChunk(byte[] chunkData) {
        // The first chunk builds the FrameReader and its first frame config. That config then
        // applies to every later chunk until the state is reset.
        if (streamInfo == null) {
            streamInfo = new FrameReader(chunkData);
            config = streamInfo.nextFrame();
            rateTracker = new ReadBuffer();
        }
        // With no config, all framing state is cleared and null is returned, so the next call
        // starts over from its own chunk.
        if (config == null) {
            streamInfo = null;
            rateTracker = null;
            outputBuffer = null;
            inputBuffer = null;
            return null;
        }
        // The carry buffer is created once, with config.pendingSize as its initial skip, before
        // the first data is appended.
        if (inputBuffer == null) {
            outputBuffer = new ByteArrayBuffer();
            inputBuffer = new ByteArrayBuffer();
            inputBuffer.skip(config.pendingSize);
        }
        inputBuffer.write(chunkData, chunkData.length);
        int leftover = 0;
        // The leftover is whatever does not fill a whole unit. For example, with readOffset 418
        // and 1000 bytes buffered, 164 bytes are carried to the next call and 836 are emitted.
        if (config.readOffset > 0) {
            leftover = inputBuffer.remaining() % config.readOffset;
        }
        int len = inputBuffer.remaining() - leftover;
        byte[] writeData = inputBuffer.read(len);
        byte[] leftoverData = inputBuffer.read(leftover);
        outputBuffer = new ByteArrayBuffer(writeData);
        inputBuffer = new ByteArrayBuffer(leftoverData);
        // position becomes the count of whole units emitted; in the example, 836 / 418 = 2. If
        // readOffset is zero or less, all bytes are emitted and position stays 0.
        rateTracker.position = 0;
        if (config.readOffset > 0) {
            rateTracker.position = outputBuffer.length() / config.readOffset;
        }
        return outputBuffer.toByteArray();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void enqueue(byte[] chunkData, int index) {
        // Empty chunks are ignored. Chunks that arrive while paused are dropped, not kept for
        // later.
        if (chunkData.length == 0) {
            return;
        }
        if (paused) {
            return;
        }
        pendingChunks.add(new ChunkData(chunkData, index));
    }

    /**
     * These static accessors let code that holds a streamer reference reach its private queues,
     * flags and helpers.
     */
    public static CopyOnWriteArrayList getPendingChunks(AudioStreamer streamer) {
        return streamer.pendingChunks;
    }

    public static boolean isPaused(AudioStreamer streamer) {
        return streamer.paused;
    }

    public static byte[] decodeChunk(AudioStreamer streamer, byte[] data) {
        return streamer.decodeBytes(data);
    }

    public static AudioTrack getAudioTrack(AudioStreamer streamer) {
        return streamer.audioTrack;
    }

    public static CopyOnWriteArrayList getProcessedChunks(AudioStreamer streamer) {
        return streamer.processedChunks;
    }

    public static PlayerHost getPlayerHolder(AudioStreamer streamer) {
        return streamer.playerHolder;
    }

    public static boolean isDecoding(AudioStreamer streamer) {
        return streamer.decoding;
    }

    /**
     * The method returns the value it just stored.
     */
    public static boolean setDecoding(AudioStreamer streamer, boolean decoding) {
        streamer.decoding = decoding;
        return decoding;
    }

    public static byte[] extractPayload(AudioStreamer streamer, ByteArrayBuffer buffer) {
        return streamer.stripTags(buffer);
    }

    public static byte[] prepareChunk(AudioStreamer streamer, byte[] chunkData) {
        return streamer.processChunk(chunkData);
    }

    public static boolean isRunning(AudioStreamer streamer) {
        return streamer.running;
    }

}
