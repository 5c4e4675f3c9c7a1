package app.sample;

import android.content.Context;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

public class StateNotifyTask2 extends ValueTask<Context> {
    public final ChatModeController controller;
    public final PlayerState state;

    public StateNotifyTask2(ChatModeController controller, Context context, Runnable task,
                            PlayerState state) {
        super(context, task);
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void run() {
        ChatModeController.getChatHolder().getStarterDelegate().onState(state,
                ChatModeController.getChatHolder().getContext());
    }
}
