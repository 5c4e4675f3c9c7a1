package app.sample;

import java.net.Socket;

/**
 * A blocking socket to the chat server, read by SocketReader and written by SocketWriter.
 */
public class SocketConnection {
    public Socket socket;

    public SocketConnection(Socket socket) {
        this.socket = socket;
    }

    /** The socket broke: it is closed. */
    public void onDisconnected(ErrorCode code) {
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }
}
