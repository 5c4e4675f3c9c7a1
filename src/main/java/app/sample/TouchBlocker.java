/*
 * Consumes every touch event by returning true, so the view it is attached to never handles
 * touches itself and its click listeners receive none.
 */
package app.sample;

import android.view.MotionEvent;
import android.view.View;

import umcm.player.player.PlayerController;

public class TouchBlocker implements View.OnTouchListener {
    public final PlayerController controller;

    public TouchBlocker(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
