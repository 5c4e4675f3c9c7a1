package kr.co.braterex.twice.ui.window

import android.content.Intent

/** What a floating-window service gives its notification. */
interface WindowImpl {
    fun notificationData(): NotificationData

    /** The screen that the notification and the window's PiP button bring back. */
    fun getVideoIntent(): Intent
}
