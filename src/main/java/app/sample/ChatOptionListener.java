package app.sample;

import android.view.View;

import umcm.player.chat.ChatModeActivity;
import umcm.player.player.PlayerState;

public class ChatOptionListener implements View.OnClickListener {
    public final ChatModeActivity chatActivity;

    public ChatOptionListener(ChatModeActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        if ((ChatModeActivity.getChatInfo().getOption() & 2) == 2 && !ChatModeActivity.getChatInfo().isLogin()) {
            this.chatActivity.handleState(PlayerState.REQUIRE_LOGIN);
        }
    }
}
