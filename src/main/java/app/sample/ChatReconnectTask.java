package app.sample;

import umcm.player.chat.ChatModeController;

/**
 * Reconnects the chat after it dropped.
 */
public class ChatModeTicker implements Runnable {
    public final ChatModeController controller;

    public ChatModeTicker(ChatModeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.connect();
    }
}
