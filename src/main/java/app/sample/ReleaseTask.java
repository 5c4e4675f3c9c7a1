/*
 * Runnable that releases the chat client first and then stops the controller returned by
 * PlayerController.getInstance.
 */
package app.sample;

import umcm.player.player.PlayerController;

public class ReleaseTask implements Runnable {
   public final PlayerController controller;

   public ReleaseTask(PlayerController controller) {
      this.controller = controller;
   }

   @Override
   public void run() {
      ChatClient.release();
      PlayerController.getInstance().stop();
   }
}
