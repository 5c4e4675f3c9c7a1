/*
 * Closes the chat screen: a click on the view this listener is attached to finishes the
 * ChatModeActivity passed to the constructor.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.ChatModeActivity;

/**
 * ChatCloseListener finishes the chat activity when clicked.
 */
public class ChatCloseListener implements android.view.View.OnClickListener {
	public final ChatModeActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	public ChatCloseListener(ChatModeActivity _activity) {
		activity = _activity;
	}
}
