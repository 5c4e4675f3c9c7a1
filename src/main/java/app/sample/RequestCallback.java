package app.sample;

/**
 * Told when a request has its answer (RequestTask).
 */
public interface RequestCallback {
    void onData(MessageRequest request);
}
