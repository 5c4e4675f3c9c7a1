/*
 * Builds a horizontal bar in code and drives the VideoView taken from a ZSPlayerView. attach must
 * run before any play/pause tap or update, because both use the player it stores. After attaching,
 * the view's poll calls onUpdate to move the seek bar, and SeekBarListener receives this bar for
 * its seeking.
 */
package umcm.player.zsplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.sample.SeekBarListener;

/**
 * The VOD controller bar: the title, play/pause and a seek bar that follows the position and
 * seeks the player when the user lets go of it.
 */
public class ZSPlayerControllerView extends LinearLayout implements ZSPlayerView.UpdateListener {
	private final TextView title;
	private final Button playPause;
	private final SeekBar seekBar;
	private VideoView player;

	public ZSPlayerControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		title = new TextView(context);
		title.setTextColor(android.graphics.Color.WHITE);
		addView(title);
		playPause = new Button(context);
		playPause.setText("||");
		playPause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label shows the action the next tap takes: ">" after pausing, "||" after
				// starting.
				if (player.isPlaying()) {
					player.pause();
					playPause.setText(">");
				} else {
					player.start();
					playPause.setText("||");
				}
			}
		});
		addView(playPause);
		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** Controls this player view, under this title. */
	public void attach(ZSPlayerView view, String text) {
		player = ZSPlayerView.getVideoView(view);
		title.setText(text);
		view.setUpdateListener(this);
	}

	@Override
	public void onUpdate() {
		// VideoView reports -1 while the duration is unknown, so the max is clamped to 0.
		seekBar.setMax(Math.max(player.getDuration(), 0));
		seekBar.setProgress(player.getCurrentPosition());
	}

	public static VideoView getPlayer(ZSPlayerControllerView v) {
		return v.player;
	}
}
