/*
 * Stand-in for StandOut's floating window frame (wei.mark.standout.ui.Window, not served): the
 * frame around one window's view; {@link #e} is its visibility (1 shown, 0 closed).
 */
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class Window extends FrameLayout {
    public int e;

    public Window(Context context, android.view.View content) {
        super(context);
        addView(content);
    }
}
