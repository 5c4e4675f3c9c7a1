/*
 * Receives a finished timed request whose packets are PacketBuffers.
 */
package app.sample;

public interface RequestResultCallback<T extends TimedRequest<PacketBuffer>> {
    void onResult(T model);
}
