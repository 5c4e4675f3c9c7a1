/*
 * Tracks player gesture state: a pinch listener multiplies the zoom factor, keeps it between 0.5
 * and 3.0, and publishes it through scaleFactorData, while calVolValue turns vertical drag
 * distance into a volume held in volValue and kept within 0 to 100.
 */
package kr.co.braterex.twice.ui.vod.player

import android.view.ScaleGestureDetector
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.math.max
import kotlin.math.min

class VodPlayerFragmentViewModel : ViewModel() {
    val volumeTouchEvent = MutableLiveData<Boolean>()
    val scaleFactorData = MutableLiveData(DEFAULT_SCALE)
    var volValue: Float = 100F
        set(value) {
            field = when {
                value > 100F -> 100F
                value < 0F -> 0F
                else -> value
            }
        }

    val scaleGestureListener = object :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val currScaleFactor = scaleFactorData.value ?: DEFAULT_SCALE
            val scaleFactor = detector.scaleFactor
            // The product is clamped after multiplying, so a zoom of 2.5 pinched by 1.5 gives
            // 3.75, which becomes 3.0.
            val resultScaleFactor = max(
                MINIMUM_SCALE,
                min(
                    currScaleFactor * scaleFactor,
                    MAXIMUM_SCALE
                )
            )
            scaleFactorData.postValue(resultScaleFactor)
            return true
        }
    }

    fun calVolValue(screenHeight: Int, distanceY: Float, totalBarHeight: Int): Int {
        // The drag is scaled to the screen height and capped at ±1, so one drag moves the volume
        // by at most 100 points; 500 px on a 2000 px screen adds 25.
        val fractionHeight = (distanceY / screenHeight).coerceIn(-1f..1f)

        volValue += fractionHeight * 100
        volValue = volValue.coerceIn(0f..100f)

        return volValue.toInt()
    }

    companion object {
        private const val MINIMUM_SCALE = 0.5f
        private const val MAXIMUM_SCALE = 3.0f
        private const val DEFAULT_SCALE = 1.0f
    }
}
