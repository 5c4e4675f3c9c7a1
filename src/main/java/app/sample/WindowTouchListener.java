/*
 * Forwards touch events on a window's view to the StandOutWindow, along with the window and its
 * id.
 */
package app.sample;

import android.view.MotionEvent;
import android.view.View;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class WindowTouchListener implements View.OnTouchListener {
    public final Window window;
    public final StandOutWindow standOutWindow;
    public final int id;

    public WindowTouchListener(Window window, StandOutWindow standOutWindow, int i) {
        this.window = window;
        this.standOutWindow = standOutWindow;
        this.id = i;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The non-short-circuit | makes both calls on every event, and the touch counts as handled
        // if either returns true.
        return this.standOutWindow.M(this.id, this.window, v, event) | this.standOutWindow.F(this.id, this.window, v, event);
    }
}
