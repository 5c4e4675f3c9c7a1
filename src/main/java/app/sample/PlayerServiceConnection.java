/*
 * Links the player activity to its bound service. On connect it stores the service taken from the
 * binder, attaches the player info, title and stream URL to it, and sets serviceBound. On
 * disconnect it clears the flag and then the stored service.
 */
package app.sample;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import umcm.player.player.PlayerActivity;

public class PlayerServiceConnection implements ServiceConnection {
   public final PlayerActivity activity;

   public PlayerServiceConnection(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder service) {
      // The cast requires the binder to be a PlayerServiceBinder; any other binder throws
      // ClassCastException.
      PlayerServiceBinder binder = (PlayerServiceBinder)service;
      PlayerActivity.setBoundService(this.activity, binder.getService());
      PlayerActivity.getBoundService(this.activity).attach(PlayerActivity.getPlayerInfo(), this.activity.getTitleText(), this.activity.getStreamUrl());
      // Set only after attach returns, so an exception thrown from attach leaves serviceBound
      // false.
      this.activity.serviceBound = true;
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      this.activity.serviceBound = false;
      PlayerActivity.setBoundService(this.activity, null);
   }
}
