package app.sample;

import umcm.player.chat.ChatModeController;

/**
 * The chat client of the chat screen: what the user types goes out through its controller, and
 * the state of the chat connection is kept here.
 */
public class ChatClient {
    /** Hears the chat connection's state. */
    public interface StateListener {
        void onStateChanged(ChatState state);
    }

    private static volatile ChatState state = ChatState.DISCONNECTED;
    private static final StateListener stateListener = new StateListener() {
        @Override
        public void onStateChanged(ChatState newState) {
            Logger.info(String.valueOf(newState));
        }
    };

    private final ChatModeController controller;

    public ChatClient(ChatModeController controller) {
        this.controller = controller;
    }

    /** Sends a chat line, with the controller's checks (login, blocks, ban words). */
    public void send(String message) {
        controller.sendChatMessage(message);
    }

    public static void setState(ChatState value) {
        state = value;
    }

    public static StateListener getStateListener() {
        return stateListener;
    }

    /** The chat connection is closed. */
    public static void closeConnection() {
        AppHelper.stop();
    }

    /** The chat session is let go: the connection closes and its state is dropped. */
    public static void release() {
        closeConnection();
        state = ChatState.DISCONNECTED;
    }
}
