package app.sample;

/**
 * The state of the chat client ({@link ChatClient}).
 */
public enum ChatState {
    CONNECTED,
    DISCONNECTED,
    ERROR
}
