package app.sample;

import android.content.DialogInterface;

/**
 * DialogDismissListener is a click handler for an alert dialog that does nothing.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final DialogHolder host;

    public DialogDismissListener(DialogHolder _holder) {
        host = _holder;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
