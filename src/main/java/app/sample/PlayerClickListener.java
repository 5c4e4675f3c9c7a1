/*
 * Forwards every click on the view it is attached to a static handler on the stored
 * ZSPlayerActivity, whichever view was clicked.
 */
package app.sample;

import android.view.View;

import umcm.player.zsplayer.ZSPlayerActivity;

public class PlayerClickListener implements View.OnClickListener {
    public final ZSPlayerActivity activity;

    public PlayerClickListener(ZSPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZSPlayerActivity.handleViewClick(activity);
    }
}
