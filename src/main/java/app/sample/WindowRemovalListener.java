/*
 * Animation listener for a StandOutWindow view. When the animation ends, it removes the view
 * through the window's c field and resets the view's e field to 0. Start and repeat do nothing.
 */
package app.sample;

import android.view.animation.Animation;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class WindowRemovalListener implements Animation.AnimationListener {
    public final StandOutWindow window;
    public final Window view;

    public WindowRemovalListener(StandOutWindow window, Window view) {
        this.window = window;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal waits for the animation end, so the animation plays on a view that is still
        // attached.
        window.c.removeView(view);
        view.e = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
