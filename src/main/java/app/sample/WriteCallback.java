package app.sample;

/**
 * Told when a packet has been written to the socket (SocketWriter).
 */
public interface WriteCallback {
    void onData(TimedRequest<? extends PacketBuffer> packet);
}
