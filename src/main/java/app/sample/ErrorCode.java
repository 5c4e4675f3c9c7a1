package app.sample;

/**
 * How a request ended.
 */
public enum ErrorCode {
    SUCCESS,
    NOT_CONNECTED,
    WRITE_FAILED,
    CONNECTION_LOST,
    DISCONNECTED,
    TIMEOUT
}
