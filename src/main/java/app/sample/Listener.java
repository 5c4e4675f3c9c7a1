package app.sample;

/**
 * Told when a request has its answer (MessageRequest.startWith).
 */
public interface Listener {
    void onEvent(MessageRequest request);
}
