/*
 * Ends the chat session: AppHelper.stop closes the connection and drops its state, and then the
 * chat screen closes.
 */
package app.sample;

import umcm.player.chat.ChatModeController;

public class ChatCloseTask implements Runnable {

    public final ChatModeController controller;

    public ChatCloseTask(final ChatModeController controller) {
        this.controller = controller;

    }

    @Override
    public void run() {
        AppHelper.stop();
        ChatModeController.getChatHolder().closeScreen();
    }
}
