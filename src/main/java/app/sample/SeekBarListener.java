/*
 * Seeks the controller view's player only when the user releases the seek bar, so dragging does
 * not seek on every progress change.
 */
package app.sample;

import android.widget.SeekBar;

import umcm.player.zsplayer.ZSPlayerControllerView;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ZSPlayerControllerView view;

    public SeekBarListener(ZSPlayerControllerView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is passed to seekTo without scaling.
        ZSPlayerControllerView.getPlayer(view).seekTo(seekBar.getProgress());
    }
}
