/*
 * Stand-in for StandOut's StandOutWindow (wei.mark.standout, not served), with the members this
 * app calls under their obfuscated names: a Service that shows its views as floating windows
 * through the WindowManager ({@link #c}), moves a window that is dragged ({@link #M}), and closes
 * them all ({@link #K}). {@link A#M()} is the number of windows open.
 */
package wei.mark.standout;

import android.app.Service;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;

import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
    private static final HashMap<Integer, Window> windows = new HashMap<Integer, Window>();

    /** The window cache. */
    public static final class A {
        public static int M() {
            return windows.size();
        }
    }

    /** The WindowManager. */
    public WindowManager c;

    private float lastX;
    private float lastY;

    @Override
    public void onCreate() {
        super.onCreate();
        c = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    /** Flags of window id (none by default). */
    public int M_15(int id) {
        return 0;
    }

    /** Shows the view as window id, laid out by the params. */
    public Window show(int id, View content, WindowManager.LayoutParams params) {
        Window window = new Window(this, content);
        c.addView(window, params);
        window.e = 1;
        windows.put(id, window);
        return window;
    }

    /** Closes all windows. */
    public void K() {
        for (Window window : windows.values()) {
            c.removeView(window);
            window.e = 0;
        }
        windows.clear();
    }

    /** A drag on window id: the window follows the finger. */
    public boolean M(int id, Window window, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            params.x += (int) (event.getRawX() - lastX);
            params.y += (int) (event.getRawY() - lastY);
            c.updateViewLayout(window, params);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** A touch on the body of window id: not taken by default. */
    public boolean F(int id, Window window, View view, MotionEvent event) {
        return false;
    }
}
