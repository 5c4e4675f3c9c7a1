/*
 * Robolectric tests that drive ActMain through its startup paths: the consent screen on first run,
 * loading the site once consent is stored, opening links carried by push intents, and saving
 * downloads. Each test builds its own activity, and most first store consent with accepted() so
 * that ActMain skips the consent screen. The last test fetches a file from a local stub server and
 * saves it twice, to check that the second copy gets a new name.
 */
package kr.welmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import calmera.WebClient;
import stub.UmcmServer;

@RunWith(RobolectricTestRunner.class)
public class ActMainTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so that ActMain is allowed to schedule exact alarms, which the alarm
     * assertions depend on.
     */
    @Before
    public void exactAlarmsAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /**
     * Stores the consent flag that AuthActivity writes on accept. commit() saves it at once, so an
     * ActMain built right after sees it and starts no consent screen.
     */
    private void accepted() {
        context.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
    }

    @Test
    public void firstRunAsksConsentAndAcceptingRecordsIt() {
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        // On first run ActMain starts the consent screen for a result, and this intent is later
        // used to send that result back.
        Intent auth = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());

        AuthActivity consent = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        consent.findViewById(R.id.authAcceptBt).performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(context.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE)
                .getBoolean(Const.KEY_FIRST_RUN_CHECK, false));

        // The same ActMain then gets a cancelled result, which stands for the user declining
        // consent.
        shadowOf(main).receiveResult(auth, Activity.RESULT_CANCELED, null);
        assertTrue("declining the consent closes the app", main.isFinishing());
    }

    @Test
    public void acceptedStartLoadsTheSiteThroughWebClientAndArmsTheAlarm() {
        accepted();
        long before = System.currentTimeMillis();
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();

        // With consent already stored, no other activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        WebView web = main.findViewById(R.id.webView);
        assertEquals(Const.DOMAIN, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof WebClient);
        assertEquals("kr.welmenia", web.getSettings().getUserAgentString());

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm must be at least 1,500,000 ms (25 minutes) after the time taken before the
        // activity was built.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 1500000);
    }

    @Test
    public void pushLinkIsLoadedAtStartAndWhenRunning() {
        accepted();
        Intent push = new Intent(context, ActMain.class).putExtra("push_link", "https://m.cabletv.example/a.asp");
        ActMain main = Robolectric.buildActivity(ActMain.class, push).setup().get();
        WebView web = main.findViewById(R.id.webView);
        assertEquals("https://m.cabletv.example/a.asp", shadowOf(web).getLastLoadedUrl());

        // This intent has no push_link, so the page loaded at startup must remain the last loaded
        // URL.
        main.onNewIntent(new Intent(context, ActMain.class));
        assertEquals("no link leaves the page", "https://m.cabletv.example/a.asp", shadowOf(web).getLastLoadedUrl());
        main.onNewIntent(new Intent(context, ActMain.class).putExtra("push_link", "https://m.cabletv.example/b.asp"));
        assertEquals("https://m.cabletv.example/b.asp", shadowOf(web).getLastLoadedUrl());
        assertFalse(main.isFinishing());
    }

    @Test
    public void fileLinkedInThePageDownloadsUnderAFreeName() throws Exception {
        accepted();
        UmcmServer server = new UmcmServer(0, 0);
        String url = server.httpAddress() + "media/1.mp3";
        long size;
        // The file is read once first so that its full byte count is known before the download.
        try (InputStream in = new URL(url).openStream()) {
            size = in.readAllBytes().length;
        }
        WebView web = Robolectric.buildActivity(ActMain.class).setup().get().findViewById(R.id.webView);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The same URL is downloaded twice. Since "1.mp3" already exists after the first pass, the
        // second copy must be saved as "1(1).mp3".
        for (String name : new String[] {"1.mp3", "1(1).mp3"}) {
            shadowOf(web).getDownloadListener().onDownloadStart(url, "kr.welmenia", null, "audio/mpeg", size);
            File file = new File(downloads, name);
            // The download is checked by file length, polling up to 200 times at 25 ms, about 5
            // seconds, until the file reaches the expected size.
            for (int i = 0; i < 200 && file.length() < size; i++) Thread.sleep(25);
            assertEquals(name, size, file.length());
        }
        server.stop();
    }
}
