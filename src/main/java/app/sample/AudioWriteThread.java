package app.sample;

public class AudioWriteThread implements Runnable {
    public int state;
    public final int STATE_EMPTY;
    public final int STATE_WAIT;
    public byte[] currentData;

    public final AudioStreamer streamer;

    public AudioWriteThread(AudioStreamer streamer) {
        this.streamer = streamer;
        this.STATE_EMPTY = -100;
        this.STATE_WAIT = -50;
        this.state = -100;
    }

    @Override
    public void run() {
        while (AudioStreamer.isRunning(this.streamer)) {
            if (AudioStreamer.isPaused(this.streamer)) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (AudioStreamer.isDecoding(this.streamer) || AudioStreamer.getProcessed(this.streamer).size() > 2) {
                AudioStreamer.setPlaying(this.streamer, true);
                if (AudioStreamer.getProcessed(this.streamer).size() <= 0) {
                    continue;
                } else if (this.state == -3) {
                    // -3 is AudioTrack.ERROR_INVALID_OPERATION from a failed write
                    continue;
                } else if (this.state == this.STATE_EMPTY) {
                    this.state = this.STATE_WAIT;
                    ChunkData chunkData = (ChunkData) AudioStreamer.getProcessed(this.streamer).get(0);
                    this.streamer.trackingFrame = chunkData.length;
                    this.currentData = chunkData.data;
                    if (AudioStreamer.getAudioTrack(this.streamer) != null) {
                        this.state = AudioStreamer.getAudioTrack(this.streamer).write(this.currentData, 0, this.currentData.length);
                    }
                    AudioStreamer.getProcessed(this.streamer).remove(0);
                } else if (this.state > 0) {
                    this.state = this.STATE_WAIT;
                    ChunkData chunkData = (ChunkData) AudioStreamer.getProcessed(this.streamer).get(0);
                    this.streamer.trackingFrame = chunkData.length;
                    this.currentData = chunkData.data;
                    if (AudioStreamer.getAudioTrack(this.streamer) != null) {
                        this.state = AudioStreamer.getAudioTrack(this.streamer).write(this.currentData, 0, this.currentData.length);
                    }
                    AudioStreamer.getProcessed(this.streamer).remove(0);
                }
                if (AudioStreamer.getProcessed(this.streamer) != null && AudioStreamer.getPending(this.streamer) != null && AudioStreamer.getAudioTrack(this.streamer) != null) {
                    if (((FrameCache) AudioStreamer.getPlayerController(this.streamer).getModel()).started) {
                        ((FrameCache) AudioStreamer.getPlayerController(this.streamer).getModel()).started = false;
                        int dropCount = 0;
                        if (AudioStreamer.getProcessed(this.streamer).size() >= 6) {
                            dropCount = AudioStreamer.getProcessed(this.streamer).size() - 2;
                        }
                        Logger.info(new StringBuilder(Payload.xorDecode("")).append(AudioStreamer.getProcessed(this.streamer).size()).append(ChannelSession.unscramble("")).append(dropCount).toString());
                        int i = 0;
                        while (i < dropCount) {
                            Logger.info(Payload.xorDecode(""));
                            AudioStreamer.getProcessed(this.streamer).remove(0);
                            i++;
                        }
                    }
                    Logger.info(String.format(ChannelSession.unscramble(""), new Object[]{Integer.valueOf(this.state), Integer.valueOf(AudioStreamer.getProcessed(this.streamer).size()), Integer.valueOf(AudioStreamer.getPending(this.streamer).size()), Integer.valueOf(this.streamer.rateTracker.height), Integer.valueOf(this.streamer.trackingFrame)}));
                }
            }
        }
    }
}
