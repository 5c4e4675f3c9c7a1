/*
 * Static wrappers that build a Notification.Builder and a NotificationChannel for a given id, used
 * by AlaramBroadcastReceiver for its news notification.
 */
package kr.welmenia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

public final class AlarmNotificationHelper {

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void placeholder() {
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
