/*
 * Schedules AlaramBroadcastReceiver to fire once, 25 minutes from now, as an exact wake-up alarm.
 * The receiver calls startAlarm again on each broadcast, so the single alarms form a repeating
 * chain. The lazily created singleton holds no other state.
 */
package kr.welmenia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class AlarmUtils {
    /**
     * 1,500,000 ms is 25 × 60,000 ms, or 25 minutes.
     */
    final static  int ALARM_DELAY = 1500000; // 60000 * 25 25분에 한번씩 확인하도록 설정

    private static AlarmUtils instance = null;
    public static AlarmUtils getInstance(){
        if(instance==null) instance = new AlarmUtils();
        return instance;
    }

    // 알람 시작
    public void startAlarm(Context context) {

        Intent intent = new Intent(context, AlaramBroadcastReceiver.class);
        PendingIntent sender;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {// android 12
            // The same target and request code 0 are used each time, so a new call replaces any
            // pending alarm rather than adding a second one.
            sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);


        // Android 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Without exact-alarm permission on Android 12 or later, this opens the settings
            // screen and schedules nothing. The chain then stops until startAlarm runs again after
            // the permission is granted.
            if (!am.canScheduleExactAlarms()) {
                Intent requestAlarmIntent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                // The alarm receiver calls this too, and a context outside an activity needs a new task.
                requestAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(requestAlarmIntent);
                Log.w("AlarmUtils", "Permission to schedule exact alarms is not granted. Redirecting to settings.");
                return;
            }
        }

        // 알람 예약
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // RTC_WAKEUP counts in wall-clock time and wakes the device, and AllowWhileIdle lets
            // the alarm fire during Doze.
            am.setExactAndAllowWhileIdle( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_DELAY , sender);

        }else {
            // For older versions, use setExactAndAllowWhileIdle directly
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_DELAY, sender);
        }
    }
}
