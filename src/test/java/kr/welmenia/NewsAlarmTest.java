/*
 * Tests the background news check. A local NewsServer serves a tab-separated data file, and a
 * system property points the app at it. Each test starts the alarm with AlarmUtils, fires it, and
 * waits for the badge-count broadcast. Then it checks whether a news notification is posted, or
 * that none is when the device is not listed.
 */
package kr.welmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.NewsServer;
import util.DeviceSys;

@RunWith(RobolectricTestRunner.class)
public class NewsAlarmTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private NewsServer server;

    @Before
    public void newsServer() throws Exception {
        // The first row is keyed by this device's UUID, and the first test expects a badge of 4
        // from it. The second test expects 0 for a device that is not listed.
        Path data = Files.createTempFile("news", ".tsv");
        Files.write(data, List.of(DeviceSys.getUUID(context) + "\t2\t4", "*\t0\t0"));
        server = new NewsServer(0, data);
        // The same address is used later to build the expected push link.
        System.setProperty("kr.welmenia.newsapp", server.address());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fires the next scheduled alarm, then idles the main looper and sleeps 20 ms per round, up to
     * 200 rounds (about 4 seconds), so that background work can post its broadcast. It returns the
     * first badge update and fails if none arrives.
     */
    private Intent fireAndWaitForBadge() throws InterruptedException {
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("android.intent.action.BADGE_COUNT_UPDATE".equals(b.getAction())) return b;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no badge update");
    }

    @Test
    public void alarmPostsTheNewsAndSetsTheBadgeThenRearms() throws Exception {
        AlarmUtils.getInstance().startAlarm(context);
        Intent badge = fireAndWaitForBadge();
        assertEquals(4, badge.getIntExtra("badge_count", -1));
        // The notification may appear after the badge broadcast, so this waits for it up to 100
        // more rounds.
        for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Notification news = shadowOf(nm).getNotification(1);
        assertEquals("새로운 뉴스가 있습니다.", news.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Opening the full-screen intent must lead to ActMain with the server's news list page as
        // the push link.
        Intent open = shadowOf(news.fullScreenIntent).getSavedIntent();
        assertEquals(ActMain.class.getName(), open.getComponent().getClassName());
        assertEquals(server.address() + "rss/mynews_list.asp", open.getStringExtra("push_link"));
        assertNotNull("the alarm is armed again", shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void noNewsPostsNothingAndClearsTheBadge() throws Exception {
        // Replaces the stored device id with one that is absent from the data file.
        context.getSharedPreferences(AppSetting.SHARED_UUID, Context.MODE_PRIVATE).edit()
                .putString(AppSetting.SHARED_UUID, "another-device").commit();
        AlarmUtils.getInstance().startAlarm(context);
        assertEquals(0, fireAndWaitForBadge().getIntExtra("badge_count", -1));
        BooleanSupplier newsAnswered = () -> ShadowLog.getLogsForTag(AlaramBroadcastReceiver.TAG).stream()
                .anyMatch(log -> log.msg.equals("Local Push CheckNNNN")); // the news poll's "N"
        // Notifications are checked only after the poll has been logged as answered, so an empty
        // list is not just a poll that has not finished yet.
        for (int i = 0; i < 200 && !newsAnswered.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(newsAnswered.getAsBoolean());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
