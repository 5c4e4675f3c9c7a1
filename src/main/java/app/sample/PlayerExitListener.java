/*
 * Player controls callback for a ZSPlayerActivity. It shows or hides the activity's controller
 * view and exits the activity, either at once or after a confirmation dialog.
 */
package app.sample;

import android.app.AlertDialog;
import android.view.View;

import umcm.player.zsplayer.ZSPlayerActivity;

public class PlayerExitListener implements VodControls {
    public final ZSPlayerActivity activity;

    public PlayerExitListener(ZSPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setControllerShown(boolean shown) {
        View view = ZSPlayerActivity.getControllerView(activity);
        // GONE also frees the controller's layout space, unlike INVISIBLE.
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void exit(boolean confirm) {
        // With confirm set, the dialog has only a positive button, whose ExitDialogClickListener
        // receives this listener; without it the activity finishes at once.
        if (confirm) {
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
