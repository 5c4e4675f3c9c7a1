/*
 * Holds the current chat client and the connection state in static fields, which AppHelper sets on
 * connect and on close.
 */
package app.sample;

/**
 * The chat server connection that requests go out on (RequestManager.processRequest).
 */
public class ConnectionManager {
    private static volatile ChatState state = ChatState.DISCONNECTED;
    private static ByteBufSender client;

    public static ChatState getState() {
        return state;
    }

    static void setState(ChatState value) {
        state = value;
    }

    static void setClient(ByteBufSender value) {
        client = value;
    }

    static ByteBufSender getClient() {
        return client;
    }

    /**
     * The client is read once into a local, so a setClient(null) between the check and the send
     * cannot cause a NullPointerException. With no client, the request is dropped.
     */
    public static void send(MessageRequest request) {
        ByteBufSender c = client;
        if (c != null) {
            c.send(request);
        }
    }
}
