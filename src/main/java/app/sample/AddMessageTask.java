package app.sample;

import android.text.SpannableString;

import umcm.player.chat.ChatModeController;

/**
 * Adds a built row (an icon macro) to the chat list, on the UI thread.
 */
public class AddMessageTask implements Runnable {
    public final ChatModeController controller;
    public final SpannableString message;

    public AddMessageTask(ChatModeController controller, SpannableString message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        ChatModeController.getAdapter(controller).add(message);
    }
}
