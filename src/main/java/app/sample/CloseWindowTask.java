/*
 * Runnable that, when run, calls K on the StandOutWindow given at construction.
 */
package app.sample;

import wei.mark.standout.StandOutWindow;

public class CloseWindowTask implements Runnable {
    public final StandOutWindow window;

    public CloseWindowTask(StandOutWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.K();
    }
}
