/*
 * Polls a ZSPlayerView through its static accessors. While playing, each run records the playback
 * position and the container and video sizes and hides the progress view; otherwise it shows the
 * progress view. Every run then logs the video height and width, notifies any update listener, and
 * reposts the view's poll runnable after 300 ms.
 */
package app.sample;

import android.util.Log;
import android.view.View;

import umcm.player.zsplayer.ZSPlayerView;

/**
 * PlayerPollTask updates the player view's position and sizes and reposts itself every 300 ms.
 */
public class PlayerPollTask implements Runnable {
    public final ZSPlayerView owner;

    public PlayerPollTask(ZSPlayerView _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        if(ZSPlayerView.isPlaying(owner)) {
            int position = ZSPlayerView.getVideoView(owner).getCurrentPosition();
            // Positions of 100 or less are not saved, so the last position is kept while playback
            // is near the start.
            if(position > 100) {
                ZSPlayerView.setLastPosition(owner, position);
            }

            ZSPlayerView.setContainerWidth(owner, ZSPlayerView.getContainer(owner).getWidth());
            ZSPlayerView.setContainerHeight(owner, ZSPlayerView.getContainer(owner).getHeight());
            // The video size is rewritten only when the view's width or height differs from the
            // last recorded value.
            if(ZSPlayerView.getVideoView(owner).getWidth() != ZSPlayerView.getLastVideoWidth(owner)
                    || ZSPlayerView.getVideoView(owner).getHeight() != ZSPlayerView.getLastVideoHeight(owner)) {
                ZSPlayerView.setVideoWidth(owner, ZSPlayerView.getVideoView(owner).getWidth());
                ZSPlayerView.setVideoHeight(owner, ZSPlayerView.getVideoView(owner).getHeight());
            }

            ZSPlayerView.getProgressView(owner).setVisibility(View.GONE);
        }
        else {
            ZSPlayerView.getProgressView(owner).setVisibility(View.VISIBLE);
        }

        Log.i(ZSPlayerView.getLogTag(), new StringBuilder().insert(0, SocketReader.decodeXor("")).append(ZSPlayerView.getVideoHeight(owner)).toString());
        Log.i(ZSPlayerView.getLogTag(), new StringBuilder().insert(0, StringUnscrambler.unscramble("")).append(ZSPlayerView.getVideoWidth(owner)).toString());
        if(ZSPlayerView.getUpdateListener(owner) != null) {
            ZSPlayerView.getUpdateListener(owner).onUpdate();
        }

        // Reposting happens on every run, playing or not. It posts the view's poll runnable rather
        // than this task.
        ZSPlayerView.getPollHandler(owner).postDelayed(ZSPlayerView.getPollRunnable(owner), 300);
    }
}
