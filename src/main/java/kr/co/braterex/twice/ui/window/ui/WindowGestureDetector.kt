/*
 * Turns gestures on the overlay into events on a shared RxEventBus. Each scroll posts the current
 * raw pointer position with the per-frame distances, and a confirmed single tap posts a tap event.
 */
package kr.co.braterex.twice.ui.window.ui

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent

import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.WindowGestureEvent

class WindowGestureDetector(private val rxEventBus: RxEventBus) : GestureDetector.SimpleOnGestureListener() {

    private fun Float?.getOrZero(): Float = this ?: 0f

    // 손가락으로 화면해서 이동을 할때~
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Offset from the first event of the gesture; a null first event counts as 0.
        val newX = (e2.rawX - e1?.rawX.getOrZero()).toInt()
        val newY = (e2.rawY - e1?.rawY.getOrZero()).toInt()

        Log.i("x position", "e1: ${e1?.x}, ${e1?.rawX}, e2: ${e2.x}, ${e2.rawX}," +
                " distanceX: $distanceX, new: $newX")

        // Window measures movement from rawX/rawY against its own last position, so these must be
        // screen coordinates rather than the view-relative x/y.
        rxEventBus.post(WindowGestureEvent.WindowScroll(e2.rawX, e2.rawY, distanceX, distanceY))
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    // 클릭 했을때 ...
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        rxEventBus.post(WindowGestureEvent.WindowSingleTapConfirmed)
        return super.onSingleTapConfirmed(e)
    }
}
