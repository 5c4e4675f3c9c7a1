/*
 * Forwards macro choices from a MacroChatLayout to a ChatModeActivity. Icons go to the activity's
 * controller, and a chosen macro text is either sent at once or put into the input field.
 */
package app.sample;

import umcm.player.chat.ChatModeActivity;
import umcm.player.chat.MacroChatLayout;

/**
 * 매크로에서 선택된 메시지를 처리한다.
 */

public class ChatModeMacroListener implements MacroChatListener {

    public final ChatModeActivity activity;

    public ChatModeMacroListener(ChatModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIconSendAvailable(MacroChatLayout layout, int src) {
        ChatModeActivity.getController(activity).sendIcon(src);
    }

    @Override
    public void onMacroSelected(MacroChatLayout layout, String msg, boolean isSend) {
        // With isSend false, the text is only placed in the input and nothing is sent.
        if (isSend) {
            ChatModeActivity.getController(activity).sendChatMessage(msg);
        } else {
            ChatModeActivity.setInputText(activity, msg);
        }

    }
}
