package app.sample;

import android.text.Html;

import umcm.player.chat.ChatModeController;

/**
 * Adds a chat line (HTML) to the chat list, on the UI thread.
 */
public class HtmlMessageTask extends ValueTask<String> {
    public final ChatModeController controller;

    public HtmlMessageTask(ChatModeController controller, String value, Runnable runnable) {
        super(value, runnable);
        this.controller = controller;
    }

    @Override
    public void run() {
        ChatModeController.getAdapter(controller).add(Html.fromHtml(getValue()));
    }
}
