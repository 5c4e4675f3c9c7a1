package app.sample;

/**
 * What happens to the chat connection; heard by {@link ChatEventListener} and {@link Callback}.
 */
public enum ChatEvent {
    CONNECTED,
    DISCONNECTED,
    ERROR,
    NETWORK_ERROR,
    CONNECT_FAILED
}
