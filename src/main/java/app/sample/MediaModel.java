package app.sample;

import umcm.player.player.PlayerController;

/**
 * The media model of a live viewing: the audio bytes of the media packets (3011) go to the
 * {@link AudioStreamer} under the index that the last 3012 packet gave; a 3013 sub-header gives
 * the frame index and the version of the stream. Its hidden-string helper hands the blank
 * strings on unchanged.
 */
public class MediaModel {
    /** A new position in the stream: the player drops what it had queued. */
    public boolean started;

    private final PlayerHost<MediaModel, PlayerController> holder;
    private AudioStreamer streamer;
    private int version;
    private int index;

    public MediaModel(PlayerHost<MediaModel, PlayerController> holder) {
        this.holder = holder;
    }

    public static String xorDecode(String s) {
        return s;
    }

    public int getVersion() {
        return version;
    }

    /** The stream's position (3012): what comes after it is played from here. */
    public void setPosition(int position) {
        index = position;
        started = true;
    }

    /** Media bytes (3011): queued for the audio player, which starts on the first ones. */
    public void load(ByteData data) {
        if (streamer == null) {
            streamer = new AudioStreamer(holder);
        }
        streamer.enqueue(data.getData(), index);
    }

    /** A frame sub-header (3013). */
    public void decodeFrame(MessageHeader header) {
        version = header.type;
        index = header.sequence;
    }

    /** The viewing ends: the audio player stops. */
    public void release() {
        if (streamer != null) {
            streamer.stop();
            streamer = null;
        }
    }
}
