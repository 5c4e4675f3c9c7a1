package app.sample;

import umcm.player.chat.ChatModeController;

public class ChatModeTask implements Runnable {

    public final ChatModeController controller;

    public ChatModeTask(final ChatModeController controller) {
        this.controller = controller;

    }

    @Override
    public void run() {
        AppHelper.stop();
        ChatModeController.getChatHolder().onResume();
    }
}
