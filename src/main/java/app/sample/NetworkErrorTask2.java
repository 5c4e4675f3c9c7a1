package app.sample;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

/**
 * NetworkErrorTask2 reports a caught network exception to the chat's state listener.
 */
public class NetworkErrorTask2 implements Runnable {
    public final ChatModeController controller;

    public NetworkErrorTask2(ChatModeController controller) {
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
