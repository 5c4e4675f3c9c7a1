package app.sample;

/**
 * Cuts the read bytes into frames: a frame is the 69-byte header and the payload whose length
 * the header holds; each whole frame goes to {@link RequestManager#onPacket}.
 */
public class Writer {
    public int getMinLength() {
        return PacketHeader.HEADER_LEN;
    }

    public int computeFrameLength(byte[] data) {
        return PacketHeader.readPayloadLength(data);
    }

    public void onFrame(ByteBuilder frame) {
        RequestManager.onPacket(new ByteReader(frame));
    }
}
