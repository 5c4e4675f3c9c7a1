package app.sample;

public interface ChatEventListener {
    public void onEvent(ClientConnection client, ConnectionState state);
}
