package app.sample;

import android.content.DialogInterface;

/**
 * ExitDialogClickListener finishes the host activity when the dialog is clicked.
 */
public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final PlayerExitListener host;

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        host.activity.finish();
    }

    public ExitDialogClickListener(PlayerExitListener _holder) {
        host = _holder;
    }
}
