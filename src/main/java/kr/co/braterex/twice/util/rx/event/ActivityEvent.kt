package kr.co.braterex.twice.util.rx.event

import android.content.Intent

sealed class ActivityEvent : TwiceEvent() {
    /** Ask the user, and open intent if they agree. */
    data class AlertDialog(val title: String, val message: String, val intent: Intent) : ActivityEvent()
}
