/*
 * Builds an AlertDialog from a title, a message, an optional icon and up to three buttons. Both
 * constructors first call init for the text and icon, then add a positive button whose label is a
 * string resource id resolved through the context. Each then adds negative or neutral buttons only
 * when they are given.
 */
package app.sample;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

/**
 * A message dialog with a title, a message, an icon and its buttons.
 */
public class MessageDialogBase extends AlertDialog {

    public MessageDialogBase(Context context, String title, String message, int imageResource,
            int confirmButtonText, OnClickListener confirmListener, OnClickListener cancelListener) {
        super(context);
        init(title, message, imageResource);
        setButton(BUTTON_POSITIVE, context.getString(confirmButtonText), confirmListener);
        // A null cancel listener means no negative button at all; when one is given, its label is
        // the platform's own Cancel string.
        if (cancelListener != null) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), cancelListener);
        }
    }

    public MessageDialogBase(Context context, String title, String message, int imageResource,
            int confirmButtonText, String cancelButtonText, OnClickListener confirmListener,
            String closeButtonText, OnClickListener closeListener) {
        super(context);
        init(title, message, imageResource);
        setButton(BUTTON_POSITIVE, context.getString(confirmButtonText), confirmListener);
        if (cancelButtonText != null) {
            // No listener is attached, so clicking this button only closes the dialog.
            setButton(BUTTON_NEGATIVE, cancelButtonText, (OnClickListener) null);
        }
        if (closeButtonText != null) {
            setButton(BUTTON_NEUTRAL, closeButtonText, closeListener);
        }
    }

    private void init(String title, String message, int imageResource) {
        setTitle(title);
        setMessage(message);
        // 0 is never a valid resource id, so it stands for no icon and setIcon is skipped.
        if (imageResource != 0) {
            setIcon(imageResource);
        }
    }
}
