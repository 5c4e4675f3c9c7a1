/*
 * On run, parses the held string as HTML and adds the styled text to the controller's message
 * queue rather than its HTML list.
 */
package app.sample;

import android.text.Html;

import umcm.player.player.PlayerController;

public class PlayerMessageTask extends ValueTask<String> {
   public final PlayerController controller;

   public PlayerMessageTask(PlayerController controller, String value, Runnable runnable) {
      super(value, runnable);
      this.controller = controller;
   }

   @Override
   public void run() {
      PlayerController.getMessageQueue(this.controller).add(Html.fromHtml(this.getValue()));
   }
}
