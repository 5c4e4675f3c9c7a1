package umcm.player.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import app.sample.PlayerInactiveTask;
import app.sample.AppHelper;
import app.sample.ConnectionInfo;
import app.sample.MediaModel;
import app.sample.PlayerHost;
import app.sample.PlayerServiceConnection;
import app.sample.PlayerSessionHolder;
import app.sample.R;
import rz.window.RZStreamingWindow;

/**
 * The live player screen: the stream plays in the floating window service (RZStreamingWindow,
 * bound here), the screen holds the chat ({@link PlayerController}). The session's model
 * (MediaModel) takes the media packets of the chat connection.
 */
public class PlayerActivity extends AppCompatActivity {
	/** Switches the screen between its first view (the chat) and the other one. */
	public static class ModeSwitcher {
		private final ViewFlipper flipper;

		ModeSwitcher(ViewFlipper flipper) {
			this.flipper = flipper;
		}

		public void selectFirst() {
			flipper.setDisplayedChild(0);
		}

		public void selectOther() {
			flipper.setDisplayedChild(flipper.getChildCount() - 1);
		}
	}

	public boolean serviceBound;

	private PlayerHost<MediaModel, PlayerController> holder;
	private ModeSwitcher modeSwitcher;
	private RZStreamingWindow boundService;
	private final PlayerServiceConnection connection = new PlayerServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umcm_activity_player);
		holder = new PlayerHost<MediaModel, PlayerController>(this, getPlayerInfo());
		holder.setModel(new MediaModel(holder));
		PlayerController controller = new PlayerController(this, holder);
		holder.setController(controller);
		((FrameLayout) findViewById(R.id.umcm_player_chat)).addView(controller);
		modeSwitcher = new ModeSwitcher((ViewFlipper) findViewById(R.id.umcm_player_modes));
		PlayerSessionHolder.getInstance().setRunning(this, controller);
		holder.setActive(true);
		bindService(new Intent(this, RZStreamingWindow.class), connection, Context.BIND_AUTO_CREATE);
		controller.connect();
	}

	@Override
	protected void onDestroy() {
		new PlayerInactiveTask(this).run();
		AppHelper.stop();
		if (serviceBound) {
			unbindService(connection);
			serviceBound = false;
		}
		holder.getModel().release();
		PlayerSessionHolder.getInstance().closed(this);
		super.onDestroy();
	}

	public String getTitleText() {
		return holder.getInfo().contentId;
	}

	/** The live stream's address from the connect info. */
	public String getStreamUrl() {
		return holder.getInfo().serverName;
	}

	public static PlayerHost<MediaModel, PlayerController> getHolder(PlayerActivity activity) {
		return activity.holder;
	}

	public static ModeSwitcher getModeSwitcher(PlayerActivity activity) {
		return activity.modeSwitcher;
	}

	public static void setBoundService(PlayerActivity activity, RZStreamingWindow service) {
		activity.boundService = service;
	}

	public static RZStreamingWindow getBoundService(PlayerActivity activity) {
		return activity.boundService;
	}

	/** The session this player was started with. */
	public static ConnectionInfo getPlayerInfo() {
		return PlayerSessionHolder.getInstance().getInfo();
	}

	/** The stream is attached to the window again (the room's stream changed). */
	public static void refreshPlayer(PlayerActivity activity) {
		if (activity.boundService != null) {
			activity.boundService.attach(getPlayerInfo(), activity.getTitleText(), activity.getStreamUrl());
		}
	}
}
