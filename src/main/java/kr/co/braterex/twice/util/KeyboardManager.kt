package kr.co.braterex.twice.util

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

object KeyboardManager {

    enum class KeyboardStatus{
        OPEN, CLOSED
    }
    /**
     * 키보드의 상태를 받습니다.
     *
     * 현재 상태와 키보드 높이를 받습니다.
     */
    fun status(activity: Activity): Observable<Pair<KeyboardStatus, Int>>{
        // Global layout fires on every layout pass. The distinctUntilChanged below passes only
        // changes in status or height.
        return Observable.create<Pair<KeyboardStatus, Int>> {emitter ->

            val content = activity.findViewById<View>(android.R.id.content)

            val listener = ViewTreeObserver.OnGlobalLayoutListener{
                val displayPoint = Point()
                activity.windowManager.defaultDisplay.getSize(displayPoint)
                val activityRect = Rect()
                content.getWindowVisibleDisplayFrame(activityRect)
                val activityHeight = activityRect.bottom - activityRect.top
                val contentViewHeight = content.height
                // A visible frame ending above the display's bottom means the keyboard covers part
                // of the window, and that is reported as OPEN; a status bar above it does not count.
                val diffHeightByDisplaySize = displayPoint.y - activityRect.bottom
                // The height emitted is the content view height minus the visible height, for
                // example 1800 - 1100 = 700.
                val diffHeightByContentSize = contentViewHeight - activityHeight
                if (diffHeightByDisplaySize > 0) { //Keyboard is Opened
                    emitter.onNext(KeyboardStatus.OPEN to diffHeightByContentSize)
                } else{
                    emitter.onNext(KeyboardStatus.CLOSED to diffHeightByContentSize)
                }
            }

            content.viewTreeObserver.addOnGlobalLayoutListener(listener)

            // Removing the listener on dispose stops the view tree observer from holding this
            // activity.
            emitter.setCancellable {
                content.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }.distinctUntilChanged()
    }
}
