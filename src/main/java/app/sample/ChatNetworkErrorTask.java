/*
 * Drops the heartbeat, the pending requests and the entered state, then tells the chat holder's
 * delegate NETWORK_EXCEPTION_CAUGHT with the holder's context. The connection itself is left open
 * here.
 */
package app.sample;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

/**
 * ChatNetworkErrorTask reports a caught network exception to the chat's state listener.
 */
public class ChatNetworkErrorTask implements Runnable {
    public final ChatModeController controller;

    public ChatNetworkErrorTask(ChatModeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppHelper.clear();
        ChatModeController.getChatHolder().getStarterDelegate().onState(
                PlayerState.NETWORK_EXCEPTION_CAUGHT,
                ChatModeController.getChatHolder().getContext());
    }
}
