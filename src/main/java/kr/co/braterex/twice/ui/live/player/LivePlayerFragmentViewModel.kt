package kr.co.braterex.twice.ui.live.player

import android.view.ScaleGestureDetector
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.math.max
import kotlin.math.min

class LivePlayerFragmentViewModel : ViewModel() {
    val volumeTouchEvent = MutableLiveData<Boolean>()

    /**
     * The setter keeps the value between 0 and 100 on every assignment.
     */
    var volValue = 100f //볼륨은 퍼센트 데이터
        set(value) {
            field = if (value > 100f) {
                100f
            } else if (value < 0f) {
                0f
            } else {
                value
            }
        }

    /**
     * distanceY is taken as a share of screenHeight, limited to ±1, so one call moves volume by at
     * most 100 points. With screenHeight 1080 and distanceY 540, the share is 0.5 and volume rises
     * by 50.
     */
    fun calVolValue(screenHeight: Int, distanceY: Float, totalBarHeight: Int): Int {
        val changeValue = (distanceY / screenHeight).coerceIn(-1f, 1f)
        volValue += changeValue * 100 // 최종 계산값 * 100 으로 100분율로 변경
        volValue = volValue.coerceIn(0f, 100f).toFloat()
        return volValue.toInt()
    }

    val scaleFactorData = MutableLiveData<Float>(DEFAULT_SCALE)

    val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // 직전의 배율 값
            val previousData = scaleFactorData.value ?: DEFAULT_SCALE

            // 현재 배율로 계산 결과는 이전 배율 * 사용자가 확대 축소 한 배율
            val newScaleFactor = previousData * detector.scaleFactor
            //최소 배율 ~ 최대 배율로 제한을 걸어놓지 않으면 무한대로 계산됨
            val limitData = max(MINIMUM_SCALE, min(newScaleFactor, MAXIMUM_SCALE))

            // 최종 배율값 갱신
            scaleFactorData.postValue(limitData)
            return true
        }
    }

    companion object {
        private const val DEFAULT_SCALE = 1f
        private const val MINIMUM_SCALE = 0.5f
        private const val MAXIMUM_SCALE = 3f
    }

}
