package app.sample;

import umcm.player.chat.ChatModeActivity;
import umcm.player.chat.ChatModeController;

/**
 * The chat is connected: the chat screen takes input.
 */
public class ChatModeUpdater implements Runnable {
    public final ChatModeController controller;

    public ChatModeUpdater(ChatModeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ChatModeActivity.getInputField((ChatModeActivity) controller.getContext()).setEnabled(true);
    }
}
