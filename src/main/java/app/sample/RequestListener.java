package app.sample;

/**
 * Told when a request has its answer (MessageRequest.startWith).
 */
public interface RequestListener {
    void onEvent(MessageRequest request);
}
