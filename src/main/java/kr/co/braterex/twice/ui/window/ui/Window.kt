/*
 * Hosts overlay content owned by a StandOutWindow service and lets the user drag it and pinch it.
 * setMoveTouchEvent records the touch-down position and sends single-finger events to
 * WindowGestureDetector, which posts WindowScroll events on this view's rxEvent bus. Multi-finger
 * events go to a scale detector instead. The subscription made on attach turns each scroll event
 * into an x/y offset, and both paths push the changed params through
 * standOutWindow.updateViewLayout. The lifecycle goes to RESUMED at construction and to DESTROYED
 * on detach, when subscriptions are also cleared.
 */
package kr.co.braterex.twice.ui.window.ui

import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kr.co.braterex.twice.ui.window.StandOutLayoutParams
import kr.co.braterex.twice.ui.window.StandOutWindow
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.WindowGestureEvent

abstract class Window @JvmOverloads constructor(
    private val standOutWindow: StandOutWindow,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(standOutWindow, attrs, defStyleAttr), LifecycleOwner, LifecycleObserver {

    private val lifecycleRegistry = LifecycleRegistry(this)
    val disposable = CompositeDisposable()
    val rxEvent = RxEventBus()

    init {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }


    // View 가 추가 될때 호출됨
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        rxEvent.setEvent(WindowGestureEvent.WindowScroll::class.java).apply {

            subscribe { data ->
                val updateXValue = data.lastX - lastX
                val updateYValue = data.lastY - lastY

                // Offsets are measured from the previous event, not from the start of the gesture.
                // With a down at rawX 100, events at 130 and then 135 move x by 30 and then by 5.
                val params = layoutParams.apply {
                    y += updateYValue.toInt()
                    x += updateXValue.toInt()
                }

                // Storing the latest raw position keeps the next delta incremental. ACTION_DOWN
                // resets this position at each new touch.
                lastX = data.lastX
                lastY = data.lastY

                standOutWindow.updateViewLayout(params)

            }.addTo(disposable)
        }
    }

    // View 가 제거 될때 호출됨
    override fun onDetachedFromWindow() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Unlike dispose, clear leaves the container usable, so a later attach can subscribe
        // again.
        disposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * If the view does not hold StandOutLayoutParams, each call returns a new default instance
     * instead of a stored one.
     */
    override fun getLayoutParams(): StandOutLayoutParams =
        when (val params = super.getLayoutParams()) {
            is StandOutLayoutParams -> params
            else -> {
                StandOutLayoutParams()
            }
        }

    override val lifecycle: Lifecycle get() = lifecycleRegistry


    ///////////////////////////////////
    // 이동을 위한 MoveTouch Event
    ///////////////////////////////////

    private var lastX: Float = 0f
    private var lastY: Float = 0f

    fun setMoveTouchEvent(view: View) {

        val gestureDetector = GestureDetector(context, WindowGestureDetector(rxEvent))

        val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Each frame's factor multiplies into the running total, which is then clamped to
                // MIN_SCALE..MAX_SCALE. For example, a total of 2.0 becomes 1.5, which gives a
                // size of 1074 by 688 pixels.
                scaleFactor *= detector.scaleFactor
                // Don't let the object get too small or too large.
                scaleFactor = Math.max(
                    MIN_SCALE,
                    Math.min(scaleFactor, MAX_SCALE)
                )

                val params = layoutParams.apply {
                    width = (716 * scaleFactor).toInt()
                    height = (459 * scaleFactor).toInt()
                }

                standOutWindow.updateViewLayout(params)

                invalidate()
                return super.onScale(detector)
            }
        })

        // ACTION_DOWN records the drag origin before either detector sees the event. Returning
        // true consumes every event, so the rest of the touch stream keeps reaching this listener.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }

            when {
                // Single-finger events go only to the gesture detector and multi-finger events
                // only to the scale detector, so a pinch does not also drag the window.
                event.pointerCount == 1 -> {
                    gestureDetector.onTouchEvent(event)
                }
                event.pointerCount > 1 -> scaleDetector.onTouchEvent(event)
            }

            true
        }
    }


    companion object {
        private const val MIN_SCALE = 0.75f
        private const val MAX_SCALE = 1.5f
    }

    /**
     * The running scale is kept across pinches and never reset, so each pinch continues from the
     * last size.
     */
    private var scaleFactor = 1f

}
