/*
 * Click handler that moves the chat activity into REQUIRE_LOGIN when the starter delegate's
 * options demand login for chat and no user is logged in.
 */
package app.sample;

import android.view.View;

import umcm.player.AbsStarterDelegate;
import umcm.player.chat.ChatModeActivity;
import umcm.player.player.PlayerState;

public class ChatOptionListener implements View.OnClickListener {
    public final ChatModeActivity chatActivity;

    public ChatOptionListener(ChatModeActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        // Masking with the flag and comparing to it checks that all of the flag's bits are set,
        // whatever other option bits are on.
        if ((ChatModeActivity.getStarterDelegate().getOption() & AbsStarterDelegate.OPTION_REQUIRE_LOGIN_FOR_CHAT) == AbsStarterDelegate.OPTION_REQUIRE_LOGIN_FOR_CHAT && !ChatModeActivity.getStarterDelegate().isLogin()) {
            this.chatActivity.handleState(PlayerState.REQUIRE_LOGIN);
        }
    }
}
