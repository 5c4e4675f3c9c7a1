package app.sample;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler of the media command (ConnectionTask).
 */
public class MessageHandler extends Handler {
    public final ConnectionTask task;

    public MessageHandler(ConnectionTask task) {
        super(Looper.getMainLooper());
        this.task = task;
    }
}
