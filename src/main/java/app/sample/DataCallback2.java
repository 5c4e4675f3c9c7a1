package app.sample;

/**
 * Told when a request has its answer (ControllerTask).
 */
public interface DataCallback2 {
    void onData(MessageRequest request);
}
