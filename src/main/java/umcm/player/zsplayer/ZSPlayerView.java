/*
 * Layers a VideoView under a centred ProgressBar and runs one polling Runnable on a main-looper
 * Handler between play and stop. PlayerPollTask is built against this view and reaches its private
 * fields only through the static accessors below. The instance methods here never read the
 * position and size fields, so what they hold depends entirely on the poll task's calls.
 */
package umcm.player.zsplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import app.sample.PlayerPollTask;

/**
 * The VOD picture: a VideoView that plays the URL, with a progress ring while it does not play.
 * A poll (PlayerPollTask, every 300 ms) keeps its position and sizes and tells the listener.
 */
public class ZSPlayerView extends FrameLayout {
	private static final String LOG_TAG = "ZSPlayerView";

	/** Told on each poll (the controller bar shows the position). */
	public interface UpdateListener {
		void onUpdate();
	}

	private final VideoView videoView;
	private final ProgressBar progressView;
	/**
	 * Bound to the main looper, so each poll runs on the UI thread, whatever thread play was
	 * called on.
	 */
	private final Handler pollHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created once per view, so the removeCallbacks calls in play and stop always target the same
	 * instance.
	 */
	private final Runnable pollRunnable = new PlayerPollTask(this);
	private UpdateListener updateListener;
	/**
	 * Written only through setLastPosition.
	 */
	private int lastPosition;
	private int containerWidth;
	private int containerHeight;
	private int videoWidth;
	private int videoHeight;

	public ZSPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		// Added first, so the progress ring added next draws above the video.
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		progressView = new ProgressBar(context);
		addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** Plays the URL from its start; the poll runs until {@link #stop()}. */
	public void play(String url) {
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
		// Removing before posting leaves a single poll chain when play is called again; otherwise
		// each call would add another chain.
		pollHandler.removeCallbacks(pollRunnable);
		pollHandler.post(pollRunnable);
	}

	public void stop() {
		// The pending poll is removed before playback stops, so no poll runs on a stopped player.
		pollHandler.removeCallbacks(pollRunnable);
		videoView.stopPlayback();
	}

	public void setUpdateListener(UpdateListener listener) {
		updateListener = listener;
	}

	public static boolean isPlaying(ZSPlayerView v) {
		return v.videoView.isPlaying();
	}

	public static VideoView getVideoView(ZSPlayerView v) {
		return v.videoView;
	}

	public static void setLastPosition(ZSPlayerView v, int position) {
		v.lastPosition = position;
	}

	public static View getContainer(ZSPlayerView v) {
		return v;
	}

	public static void setContainerWidth(ZSPlayerView v, int width) {
		v.containerWidth = width;
	}

	public static void setContainerHeight(ZSPlayerView v, int height) {
		v.containerHeight = height;
	}

	public static int getLastVideoWidth(ZSPlayerView v) {
		return v.videoWidth;
	}

	public static int getLastVideoHeight(ZSPlayerView v) {
		return v.videoHeight;
	}

	public static void setVideoWidth(ZSPlayerView v, int width) {
		v.videoWidth = width;
	}

	public static void setVideoHeight(ZSPlayerView v, int height) {
		v.videoHeight = height;
	}

	public static int getVideoWidth(ZSPlayerView v) {
		return v.videoWidth;
	}

	public static int getVideoHeight(ZSPlayerView v) {
		return v.videoHeight;
	}

	public static View getProgressView(ZSPlayerView v) {
		return v.progressView;
	}

	public static String getLogTag() {
		return LOG_TAG;
	}

	public static UpdateListener getUpdateListener(ZSPlayerView v) {
		return v.updateListener;
	}

	public static Handler getPollHandler(ZSPlayerView v) {
		return v.pollHandler;
	}

	public static Runnable getPollRunnable(ZSPlayerView v) {
		return v.pollRunnable;
	}
}
