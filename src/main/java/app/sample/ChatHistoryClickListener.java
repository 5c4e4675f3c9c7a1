/*
 * Opens a ChatHistoryDialog for the room. The adapter's room name goes into the dialog arguments
 * under ARG_URL, and the dialog is shown through the adapter's activity, with ARG_URL also used as
 * the fragment tag.
 */
package app.sample;

import android.os.Bundle;
import android.view.View;

/**
 * The history button of a chat row: opens the room's chat history.
 */
public class ChatHistoryClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;

    public ChatHistoryClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ChatHistoryDialog dialog = new ChatHistoryDialog();
        Bundle args = new Bundle();
        args.putString(ChatHistoryDialog.ARG_URL, ChatMessageAdapter.getRoomName(adapter));
        // The arguments are set before show so the dialog already has them when it is created.
        dialog.setArguments(args);
        dialog.show(ChatMessageAdapter.getActivity(adapter).getSupportFragmentManager(), ChatHistoryDialog.ARG_URL);
    }
}
