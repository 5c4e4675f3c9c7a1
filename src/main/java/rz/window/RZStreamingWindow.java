/*
 * Plays a stream in a floating window and keeps it going. attach stores the URL, opens the window
 * and its touch listener once, starts playback and posts a check one second later.
 * runScheduledTask, run by that check, restarts playback if it has stopped and posts itself again,
 * so the check repeats each second until onDestroy removes it.
 */
package rz.window;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.VideoView;

import app.sample.ConnectionInfo;
import app.sample.FloatWindowParams;
import app.sample.PlayerServiceBinder;
import app.sample.StreamingWindowTask;
import app.sample.WindowTouchListener;
import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * The live stream in a floating window: bound by PlayerActivity, which attaches the stream's URL.
 * Every second it starts the stream again if it stopped.
 */
public class RZStreamingWindow extends StandOutWindow {
	/**
	 * Fixed id of the window this service opens; the window params and the touch listener get the
	 * same id.
	 */
	private static final int WINDOW_ID = 1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scheduledTask = new StreamingWindowTask(this);
	private VideoView videoView;
	private String url;

	@Override
	public IBinder onBind(Intent intent) {
		return new PlayerServiceBinder(this);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(scheduledTask);
		K();
		super.onDestroy();
	}

	/** Plays the stream of this session in the window. */
	public void attach(ConnectionInfo info, String title, String streamUrl) {
		url = streamUrl;
		if (videoView == null) {
			videoView = new VideoView(this);
			Window window = show(WINDOW_ID, videoView, new FloatWindowParams(this, WINDOW_ID));
			window.setOnTouchListener(new WindowTouchListener(window, this, WINDOW_ID));
		}
		if (url != null) {
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
		// Removing first leaves one pending check, so repeated attach calls do not stack extra
		// loops.
		handler.removeCallbacks(scheduledTask);
		handler.postDelayed(scheduledTask, 1000);
	}

	public static void runScheduledTask(RZStreamingWindow window) {
		// With no url the restart is skipped, but the next check is still posted.
		if (window.url != null && !window.videoView.isPlaying()) {
			window.videoView.start();
		}
		window.handler.postDelayed(window.scheduledTask, 1000);
	}
}
