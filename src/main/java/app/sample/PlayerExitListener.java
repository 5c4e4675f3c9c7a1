package app.sample;

import android.app.AlertDialog;
import android.view.View;

import umcm.player.zsplayer.ZSPlayerActivity;

public class PlayerExitListener implements ToggleListener {
    public final ZSPlayerActivity activity;

    public PlayerExitListener(ZSPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setMuted(boolean muted) {
        View view = ZSPlayerActivity.getControllerView(activity);
        view.setVisibility(muted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            new AlertDialog.Builder(activity)
                    .setTitle(NetworkUtil.decodeString(""))
                    .setMessage(NumberFormats.decodeScrambled(""))
                    .setPositiveButton(NetworkUtil.decodeString(""),
                            new ExitDialogClickListener(this))
                    .show();
        } else {
            activity.finish();
        }
    }
}
