/*
 * Tells the chat holder's starter delegate the given PlayerState, with the holder's context. The
 * context and task given to the constructor go only to ValueTask, and run uses neither of them nor
 * the controller.
 */
package app.sample;

import android.content.Context;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

public class ChatStateNotifyTask extends ValueTask<Context> {
    public final ChatModeController controller;
    public final PlayerState state;

    public ChatStateNotifyTask(ChatModeController controller, Context context, Runnable task,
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
