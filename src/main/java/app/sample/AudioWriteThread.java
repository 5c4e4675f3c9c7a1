/*
 * Playback writer loop: while the AudioStreamer runs, it takes decoded chunks from the head of the
 * streamer's processed list and writes each chunk's bytes to the streamer's audio track, idling in
 * 300 ms sleeps while paused. The state field carries either a sentinel or the last write's return
 * value between iterations, and that value picks the branch taken for the next chunk. When the
 * player model's started flag is set, the loop clears it and discards older queued chunks, then
 * logs queue sizes and positions.
 */
package app.sample;

public class AudioWriteThread implements Runnable {
    /**
     * Holds STATE_EMPTY, STATE_WAIT or the value returned by the most recent track write.
     */
    public int state;
    public final int STATE_EMPTY;
    public final int STATE_WAIT;
    public byte[] currentData;

    public final AudioStreamer streamer;

    public AudioWriteThread(AudioStreamer streamer) {
        this.streamer = streamer;
        // Both sentinels are distinct from -3 and from any non-negative write result, so the
        // branches below can tell them apart.
        this.STATE_EMPTY = -100;
        this.STATE_WAIT = -50;
        // Starting at STATE_EMPTY sends the first chunk through the STATE_EMPTY branch.
        this.state = -100;
    }

    @Override
    public void run() {
        while (AudioStreamer.isRunning(this.streamer)) {
            if (AudioStreamer.isPaused(this.streamer)) {
                try {
                    // An interrupt is only printed; the loop keeps polling the paused flag.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (AudioStreamer.isDecoding(this.streamer) || AudioStreamer.getProcessedChunks(this.streamer).size() > 2) {
                // Setting decoding here means that, once at least three chunks have queued up
                // (size > 2), later iterations keep writing even when fewer remain; this thread
                // never clears the flag.
                AudioStreamer.setDecoding(this.streamer, true);
                if (AudioStreamer.getProcessedChunks(this.streamer).size() <= 0) {
                    // With nothing queued the loop goes straight back to its checks without
                    // sleeping.
                    continue;
                } else if (this.state == -3) {
                    // -3 is AudioTrack.ERROR_INVALID_OPERATION from a failed write: the next chunk is written anew
                    this.state = this.STATE_EMPTY;
                } else if (this.state == this.STATE_EMPTY) {
                    // Marking STATE_WAIT before the write means that, with no audio track, the
                    // state stays STATE_WAIT and the next chunk takes the final branch.
                    this.state = this.STATE_WAIT;
                    ChunkData chunkData = (ChunkData) AudioStreamer.getProcessedChunks(this.streamer).get(0);
                    // currentIndex is replaced by this chunk's length, not added to it.
                    this.streamer.currentIndex = chunkData.length;
                    this.currentData = chunkData.data;
                    if (AudioStreamer.getAudioTrack(this.streamer) != null) {
                        this.state = AudioStreamer.getAudioTrack(this.streamer).write(this.currentData, 0, this.currentData.length);
                    }
                    // The head chunk is removed whether or not a track existed or the write
                    // succeeded.
                    AudioStreamer.getProcessedChunks(this.streamer).remove(0);
                } else {
                    this.state = this.STATE_WAIT;
                    ChunkData chunkData = (ChunkData) AudioStreamer.getProcessedChunks(this.streamer).get(0);
                    this.streamer.currentIndex = chunkData.length;
                    this.currentData = chunkData.data;
                    if (AudioStreamer.getAudioTrack(this.streamer) != null) {
                        this.state = AudioStreamer.getAudioTrack(this.streamer).write(this.currentData, 0, this.currentData.length);
                    }
                    AudioStreamer.getProcessedChunks(this.streamer).remove(0);
                }
                if (AudioStreamer.getProcessedChunks(this.streamer) != null && AudioStreamer.getPendingChunks(this.streamer) != null && AudioStreamer.getAudioTrack(this.streamer) != null) {
                    if (((MediaModel) AudioStreamer.getPlayerHolder(this.streamer).getModel()).started) {
                        ((MediaModel) AudioStreamer.getPlayerHolder(this.streamer).getModel()).started = false;
                        int dropCount = 0;
                        // Only a backlog of six or more is trimmed, down to two: with 9 chunks
                        // left, dropCount is 7 and 2 remain; with 5, nothing is dropped.
                        if (AudioStreamer.getProcessedChunks(this.streamer).size() >= 6) {
                            dropCount = AudioStreamer.getProcessedChunks(this.streamer).size() - 2;
                        }
                        Logger.info(new StringBuilder(Payload.xorDecode("")).append(AudioStreamer.getProcessedChunks(this.streamer).size()).append(ChannelSession.unscramble("")).append(dropCount).toString());
                        int i = 0;
                        while (i < dropCount) {
                            Logger.info(Payload.xorDecode(""));
                            AudioStreamer.getProcessedChunks(this.streamer).remove(0);
                            i++;
                        }
                    }
                    // Logs the state, both queue sizes, the rate tracker's position and
                    // currentIndex.
                    Logger.info(String.format(ChannelSession.unscramble(""), new Object[]{Integer.valueOf(this.state), Integer.valueOf(AudioStreamer.getProcessedChunks(this.streamer).size()), Integer.valueOf(AudioStreamer.getPendingChunks(this.streamer).size()), Integer.valueOf(this.streamer.rateTracker.position), Integer.valueOf(this.streamer.currentIndex)}));
                }
            }
        }
    }
}
