/*
 * Forwards an integer callback to the activity's mode switcher: a value of zero selects the first
 * mode, and any other value selects the other mode.
 */
package app.sample;

import umcm.player.player.PlayerActivity;

public class ActivityStateListener implements IntCallback {
   public final PlayerActivity activity;

   public ActivityStateListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onValue(int value) {
      if (value == 0) {
         PlayerActivity.getModeSwitcher(this.activity).selectFirst();
      } else {
         PlayerActivity.getModeSwitcher(this.activity).selectOther();
      }

   }
}
