package app.sample;

import android.content.DialogInterface;

/**
 * While a request waits for its answer, a dialog says so; its button sends the request again.
 */
public class RetryDialogRunnable implements Runnable {
    public final MessageRequest request;

    public RetryDialogRunnable(MessageRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        ModalDialog dialog = new ModalDialog(MessageRequest.contextOf(request), MessageRequest.tagOf(request), "",
                0, android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        request.reset();
                    }
                }, null);
        MessageRequest.setDialog(request, dialog).show();
    }
}
