/*
 * Runs a foreground service that shows a Window as a WindowManager overlay, steered by the action
 * string of each start intent. onStartCommand maps that string to a StandOutAction and sends it to
 * the add, remove, relayout or notification path. The add, remove and relayout paths are
 * synchronized on the service. The Window calls back into updateViewLayout while it is dragged or
 * pinched.
 */
package kr.co.braterex.twice.ui.window

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.view.WindowManager

import kr.co.braterex.twice.ui.window.ui.Window
import kr.co.braterex.twice.util.TwiceNotification
import kr.co.braterex.twice.util.twiceFlagTask

abstract class StandOutWindow : Service(), WindowImpl {

    /**
     * Must be assigned before any intent that adds, removes or relayouts it. Reading it while
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var window: Window

    private val windowManager: WindowManager by lazy {
        getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        intent?.let {
            // A null action, or one that matches no enum name, becomes NONE. NONE and FINISH both
            // reach the empty else branch, so the intent is ignored.
            when (try { StandOutAction.valueOf(it.action ?: "") } catch (e: IllegalArgumentException) { StandOutAction.NONE }) {
                StandOutAction.SHOW -> show()
                StandOutAction.BACK_TO_ACTIVITY -> backToActivity()
                StandOutAction.UPDATE_VIEW -> updateWindow()
                StandOutAction.CLOSE -> close()
                StandOutAction.BACKGROUND -> showNotification()
                StandOutAction.AUDIO -> showNotification()
                else -> {

                }
            }
        }
        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Synchronized
    private fun show() {
        val params = window.layoutParams
        try {
            // addView throws if this view is already attached, so a repeated SHOW only logs the
            // error and still refreshes the notification.
            windowManager.addView(window, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showNotification()
    }

    private fun showNotification() {
        val notificationData = notificationData()
        val videoIntent = getVideoIntent()
        videoIntent.addFlags(twiceFlagTask)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
        // extras on each call, so the notification opens the latest video intent.
        val pendingIntent = PendingIntent.getActivity(
            this@StandOutWindow,
            0,
            videoIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = TwiceNotification.makeNotification(
            this@StandOutWindow,
            notificationData.title,
            notificationData.text,
            pendingIntent,
            notificationData.iconId
        )
        notification.let {
            // AUTO_CANCEL clears the notification when it is tapped. ONLY_ALERT_ONCE keeps the
            // repeated posts from SHOW, BACKGROUND and AUDIO from alerting again.
            it.flags = it.flags or Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONLY_ALERT_ONCE
            startForeground(123, it)
        }
    }

    abstract fun startActivity()

    @Synchronized
    private fun backToActivity() {
        try {
            // A failed removal, such as when the view is not attached, is only logged, so the
            // activity is still started.
            windowManager.removeView(window)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startActivity()
    }

    @Synchronized
    private fun updateWindow() {
        try {
            windowManager.updateViewLayout(window, window.layoutParams)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    private fun close() {
        // Close the view
        try {
            // Any exception here, including one for a view that is not attached, is swallowed
            // without logging.
            windowManager.removeView(window)
        } catch (e: Exception) {
        }
    }


    /**
     * Window calls this on every drag step and pinch frame. WindowManager throws
     * IllegalArgumentException when the view is not attached; that exception is logged and
     * ignored.
     */
    fun updateViewLayout(paramsOut: StandOutLayoutParams) {
        try {
            windowManager.updateViewLayout(window, paramsOut)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val PENDING_NOTIFICATION = "PENDING_NOTIFICATION"
    }
}
