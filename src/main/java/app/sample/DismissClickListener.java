/*
 * Dismisses the ChatHistoryDialog it was built with when the view it listens on is clicked.
 */
package app.sample;

import android.view.View;

/**
 * Closes the chat history dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final ChatHistoryDialog dialog;

    public DismissClickListener(ChatHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
