package kr.co.braterex.twice.ui.window

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager

/** A floating window over other apps, sized to its content, placed from the top left. */
class StandOutLayoutParams : WindowManager.LayoutParams(
    WRAP_CONTENT,
    WRAP_CONTENT,
    TYPE_APPLICATION_OVERLAY,
    FLAG_NOT_FOCUSABLE or FLAG_LAYOUT_NO_LIMITS,
    PixelFormat.TRANSLUCENT
) {
    init {
        gravity = Gravity.TOP or Gravity.START
    }
}
