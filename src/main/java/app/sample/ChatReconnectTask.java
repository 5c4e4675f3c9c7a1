/*
 * Runs the controller's connect. Because it is a Runnable, it can be posted to a Handler, so the
 * reconnect runs on that thread at the time the caller chooses.
 */
package app.sample;

import umcm.player.chat.ChatModeController;

/**
 * Reconnects the chat after it dropped.
 */
public class ChatReconnectTask implements Runnable {
    public final ChatModeController controller;

    public ChatReconnectTask(ChatModeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.connect();
    }
}
