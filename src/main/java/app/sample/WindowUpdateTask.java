/*
 * Runnable that attaches the bitmap window's view using the current player's vender number and the
 * float window parameters, then sizes its bitmap surface to those parameters' width and height
 * from the origin.
 */
package app.sample;

import rz.window.RZBitmapWindow;

public class WindowUpdateTask implements Runnable {
    public final RZBitmapWindow window;
    public final FloatWindowParams source;

    public WindowUpdateTask(RZBitmapWindow window, FloatWindowParams source) {
        this.window = window;
        this.source = source;
    }

    @Override
    public void run() {
        window.attachView(SampleState.getPlayerHolder().getStarterDelegate().getVenderData().getVenderNumber(), source);
        RZBitmapWindow.getBitmapView(window).surface.setBounds(0, 0, source.width, source.height);
    }
}
