/*
 * Counts nested show and dismiss calls in static fields shared by every instance, so only the
 * first show displays a dialog and only the dismiss that brings the count to zero closes it. For
 * example, showing A then B displays only A with count 2; dismissing B leaves A open, and
 * dismissing A closes it. dismissCurrent zeroes the count so the next dismiss closes whatever is
 * showing.
 */
package app.sample;

import android.content.Context;
import android.content.DialogInterface;

public class ModalDialog extends MessageDialogBase {

	private static int showCount = 0;
	private static ModalDialog current = null;

	@Override
	public void show() {
		if (showCount == 0) {
			try {
				super.show();
				current = this;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The count rises even when the show above throws.
		showCount++;
	}

	@Override
	public void dismiss() {
		boolean clearCur = (--showCount <= 0);
		if (clearCur) {
			try {
				super.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			showCount = 0;
			current = null;
		}
	}

	public static void dismissCurrent() {
		ModalDialog cur = current;
		if (cur != null) {
			try {
				showCount = 0;
				cur.dismiss();
				current = null;
			} catch (Exception e) {

			}
		}
		showCount = 0;
	}

	public ModalDialog(Context context, String title, String message, int imageResource, int confirmButtonText,
			DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
		super(context, title, message, imageResource, confirmButtonText, confirmListener, cancelListener);
	}

	public ModalDialog(Context context, String title, String message, int imageResource, int confirmButtonText,
			String cancelButtonText, DialogInterface.OnClickListener confirmListener, String closeButtonText,
			DialogInterface.OnClickListener closeListener) {
		super(context, title, message, imageResource, confirmButtonText, cancelButtonText, confirmListener, closeButtonText, closeListener);
	}

}
