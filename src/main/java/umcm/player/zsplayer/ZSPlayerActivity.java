package umcm.player.zsplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.sample.PlayerClickListener;
import app.sample.PlayerExitListener;
import app.sample.PlayerSessionHolder;
import app.sample.R;

/**
 * The VOD screen: plays the URL it is started with (ConnectionInfo.startVod). A tap on the
 * picture shows or hides the controller bar; back asks whether to leave.
 */
public class ZSPlayerActivity extends Activity {
	public static final String EXTRA_TITLE = "umcm.zsplayer.title";
	public static final String EXTRA_URL = "umcm.zsplayer.url";

	private ZSPlayerView playerView;
	private ZSPlayerControllerView controllerView;
	private PlayerExitListener exitListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umcm_activity_zsplayer);
		playerView = (ZSPlayerView) findViewById(R.id.umcm_zsplayer_view);
		controllerView = (ZSPlayerControllerView) findViewById(R.id.umcm_zsplayer_controller);
		controllerView.attach(playerView, getIntent().getStringExtra(EXTRA_TITLE));
		playerView.setOnClickListener(new PlayerClickListener(this));
		exitListener = new PlayerExitListener(this);
		PlayerSessionHolder.getInstance().setRunning(this, null);
		playerView.play(getIntent().getStringExtra(EXTRA_URL));
	}

	@Override
	public void onBackPressed() {
		exitListener.exit(true);
	}

	@Override
	protected void onDestroy() {
		playerView.stop();
		PlayerSessionHolder.getInstance().closed(this);
		super.onDestroy();
	}

	/** A tap on the picture: the controller bar shows if hidden, hides if shown. */
	public static void handleViewClick(ZSPlayerActivity activity) {
		activity.exitListener.setControllerShown(activity.controllerView.getVisibility() != View.VISIBLE);
	}

	public static View getControllerView(ZSPlayerActivity activity) {
		return activity.controllerView;
	}
}
