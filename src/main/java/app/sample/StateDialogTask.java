/*
 * The held value is the Context the dialog is built on. The text comes from the chat holder's
 * starter delegate for the given state.
 */
package app.sample;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

/**
 * Tells the state to the host, then shows it in a dialog whose OK runs the task.
 */
public class StateDialogTask extends ValueTask<Context> {
    public final ChatModeController controller;
    public final PlayerState state;

    public StateDialogTask(ChatModeController controller, Context context, Runnable task, PlayerState state) {
        super(context, task);
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void run() {
        // The delegate may return null; the dialog then shows the enum constant's name instead.
        String text = ChatModeController.getChatHolder().getStarterDelegate().onState(state,
                ChatModeController.getChatHolder().getContext());
        // Not cancelable, so back or an outside tap cannot close it; the dialog closes only
        // through OK, which is what runs the task.
        new AlertDialog.Builder(getValue())
                .setMessage(text != null ? text : state.name())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // runnable is the task handed to ValueTask; when it is null, OK just
                        // closes the dialog.
                        if (runnable != null) runnable.run();
                    }
                })
                .show();
    }
}
