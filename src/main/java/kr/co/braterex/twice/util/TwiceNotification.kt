/*
 * Builds the player notifications and their channel. On Android O and later, both builders first
 * register the high-importance channel, because a notification posted to a channel id that was
 * never created is not shown. Before O, priority and defaults are set on the builder instead.
 * makeNotification uses the compat builder. makeMediaNotification uses the platform builder with a
 * media style and one action that reopens LiveActivity in a fresh task.
 */
package kr.co.braterex.twice.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import kr.co.braterex.twice.R
import kr.co.braterex.twice.ui.live.LiveActivity

object TwiceNotification {
    /**
     * setOngoing(true) stops the notification from being swiped away, and autoCancel removes it
     * when it is tapped. On O and later, the priority and defaults set here give way to the
     * channel's importance.
     */
    fun makeNotification(context: Context, title: String = TITLE, content: String = CONTENT,
                         pendingIntent: PendingIntent, smallIcon: Int): Notification {
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                makeChannel(context)
                NotificationCompat.Builder(context, CHANNEL_ID)
            } else {
                NotificationCompat.Builder(context)
            }
        builder.setTicker("$title: $content")
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setContentIntent(pendingIntent)
        builder.priority = android.app.Notification.PRIORITY_HIGH

        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setSmallIcon(smallIcon)
        builder.setAutoCancel(true)
        builder.setOngoing(true)
        return builder.build()
    }
    fun makeMediaNotification(context: Context, title: String = TITLE, content: String = CONTENT,
                         pendingIntent: PendingIntent, smallIcon: Int): Notification {
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                makeChannel(context)
                Notification.Builder(context, CHANNEL_ID)
            } else {
                Notification.Builder(context)
            }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(android.app.Notification.PRIORITY_HIGH)
            builder.setDefaults(Notification.DEFAULT_ALL)
        }

        builder.setTicker("$title: $content")
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setContentIntent(pendingIntent)

        builder.setSmallIcon(smallIcon)
        builder.setAutoCancel(true)
        builder.setOngoing(true)

        val intent = Intent(context, LiveActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK; it clears any existing task, so
        // LiveActivity starts as its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // refresh its extras. FLAG_IMMUTABLE prevents the intent from being filled in when the
        // action is sent.
        val liveActivityIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        builder.addAction(Notification.Action.Builder(R.drawable.common_google_signin_btn_icon_light, "1", liveActivityIntent).build())


        // Index 0 refers to the single action added above, which keeps it visible in the collapsed
        // media view.
        builder.style = Notification.MediaStyle().setShowActionsInCompactView(0)
        return builder.build()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun actionBuilder(context: Context, @DrawableRes icon : Int,  title : String, pendingIntent: PendingIntent) : Notification.Action.Builder{
        val image = Icon.createWithResource(context, icon)
        return Notification.Action.Builder(image, title, pendingIntent)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun makeChannel(context: Context): NotificationChannel {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, android.app.NotificationManager.IMPORTANCE_HIGH)
        channel.description = ""
        notificationManager.createNotificationChannel(channel)

        return channel
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun getChannel(context: Context): NotificationChannel {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This is null when no channel with this id has been registered, and in that case one is
        // created and returned.
        var channel = notificationManager.getNotificationChannel(CHANNEL_ID)
        if (channel == null)
            channel = makeChannel(context)

        channel.enableLights(true)
        channel.enableVibration(true)
        return channel
    }

    private const val CHANNEL_ID = "TWICE_CHANNEL"
    private const val CHANNEL_NAME = "방송 알림 채널"
    private const val TITLE = "방송 플레이어"
    private const val CONTENT = "방송이 실행 중 입니다."
}
