/*
 * Click handler that sends the chat input field's current text through the activity's chat client
 * and then clears the field.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.ChatModeActivity;

public class SendButtonListener implements View.OnClickListener {
    public final ChatModeActivity chatActivity;

    public SendButtonListener(ChatModeActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        String sendString = ChatModeActivity.getInputField(this.chatActivity).getText().toString();
        ChatModeActivity.getChatClient(this.chatActivity).send(sendString);
        // The field is cleared only after send returns, so the typed text stays if send throws.
        ChatModeActivity.getInputField(this.chatActivity).setText("");
    }
}
