/*
 * On run, parses the held string as HTML and appends the styled text to the controller's HTML
 * list; the callback only goes to ValueTask.
 */
package app.sample;

import android.text.Html;

import umcm.player.player.PlayerController;

public class PlayerChatMessageTask extends ValueTask<String> {
    public final PlayerController controller;

    public PlayerChatMessageTask(PlayerController controller, String value, Runnable callback) {
        super(value, callback);
        this.controller = controller;
    }

    @Override
    public void run() {
       PlayerController.getHtmlList(controller).add(Html.fromHtml(getValue()));
    }
}
