/*
 * When run, turns its stored string from HTML into a Spanned and appends it to the controller's
 * chat adapter. The Runnable is passed up to ValueTask unchanged.
 */
package app.sample;

import android.text.Html;

import umcm.player.chat.ChatModeController;

/**
 * 채팅 메시지를 UI 쓰리드로 보내기 위한 작업
 */

public class ChatMessageTask extends ValueTask<String> {
    public final ChatModeController controller;

    public ChatMessageTask(ChatModeController controller, String chatMessage, Runnable webViewWorkIfChatBlock) {
        super(chatMessage, webViewWorkIfChatBlock);
        this.controller = controller;
    }

    @Override
    public void run() {
        ChatModeController.getAdapter(controller).add(Html.fromHtml(getValue()));
    }
}
