/*
 * Enables text input on the chat screen. The controller's context must be a ChatModeActivity, or
 * the cast throws.
 */
package app.sample;

import umcm.player.chat.ChatModeActivity;
import umcm.player.chat.ChatModeController;

/**
 * The chat is connected: the chat screen takes input.
 */
public class ChatInputEnableTask implements Runnable {
    public final ChatModeController controller;

    public ChatInputEnableTask(ChatModeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ChatModeActivity.getInputField((ChatModeActivity) controller.getContext()).setEnabled(true);
    }
}
