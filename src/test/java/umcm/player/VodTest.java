package umcm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kr.welmenia.ActMain;
import kr.welmenia.Const;
import kr.welmenia.PlayerCallBack;
import kr.welmenia.R;
import stub.UmcmServer;
import umcm.player.zsplayer.ZSPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class VodTest {
    private UmcmServer server;
    private Activity host;

    @Before
    public void start() throws Exception {
        server = new UmcmServer(0, 0);
        // Set before each test, so every content-id lookup goes to this server's vod/ path.
        System.setProperty("kr.welmenia.umcm.vodinfo", server.httpAddress() + "vod/");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Up to 250 rounds of 20 ms, about 5 s. It returns nothing, so a timeout shows up only as a
     * failing assertion after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static ZSPlayerActivity open(Intent started) {
        // Fails here if the intent names another screen, before any activity is built.
        assertEquals(ZSPlayerActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the views exist for the lookups that follow.
        return Robolectric.buildActivity(ZSPlayerActivity.class, started).setup().get();
    }

    private static VideoView video(ZSPlayerActivity vod) {
        // The VideoView is taken as child 0 of the player view group; child 1 of that group is the
        // ring.
        return (VideoView) ((ViewGroup) vod.findViewById(R.id.umcm_zsplayer_view)).getChildAt(0);
    }

    @Test
    public void vodLinkOnThePagePlaysItsUrl() {
        // Committed before ActMain is built, so the value is in place when ActMain's setup runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
        // Makes the alarm shadow report that exact alarms may be scheduled, before ActMain is set
        // up.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        WebView web = main.findViewById(R.id.webView);
        String link = server.httpAddress().replace("http://", "vod://") + "media/1.mp3";
        // true means the client handles the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));

        VideoView video = video(open(shadowOf(main).getNextStartedActivity()));
        assertEquals(server.httpAddress() + "media/1.mp3", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void contentIdIsLookedUpAndPlayed() throws Exception {
        VideoStarter starter = new VideoStarter(new PlayerCallBack(host));
        starter.setVodPlayerByID("1", "regist");
        starter.play();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it. The
        // lookup needs the wait before any intent appears.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        VideoView video = video(open(shadowOf(host).getNextStartedActivity()));
        // Id 1 resolves through the server to the same media/1.mp3 URL as in the link test.
        assertEquals(server.httpAddress() + "media/1.mp3", shadowOf(video).getVideoURIString());
    }

    @Test
    public void failedLookupReportsGetVodInfoFail() throws Exception {
        VideoStarter starter = new VideoStarter(new PlayerCallBack(host));
        starter.setVodPlayerByID("99", null); // unknown: 404
        starter.play();
        waitFor(() -> ShadowLog.getLogsForTag("UMCM").size() == 1);
        // The second play fails because the server is gone rather than because of its reply, and
        // it must be reported the same way.
        server.stop(); // no server
        starter.play();
        waitFor(() -> ShadowLog.getLogsForTag("UMCM").size() == 2);

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMCM")) {
            assertTrue(item.msg, item.msg.contains("onState : GET_VOD_INFO_FAIL"));
        }
        // Exactly two entries: each failure logs one line, and both lines carry GET_VOD_INFO_FAIL.
        assertEquals(2, ShadowLog.getLogsForTag("UMCM").size());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void pollFollowsThePlayerAndTheSeekBarSeeksIt() {
        ZSPlayerActivity vod = open(new Intent(host, ZSPlayerActivity.class)
                .putExtra(ZSPlayerActivity.EXTRA_URL, "http://127.0.0.1/a.mp3"));
        VideoView video = video(vod);
        View ring = ((ViewGroup) vod.findViewById(R.id.umcm_zsplayer_view)).getChildAt(1);
        // The SeekBar is child 2 of the controller group.
        SeekBar bar = (SeekBar) ((ViewGroup) vod.findViewById(R.id.umcm_zsplayer_controller)).getChildAt(2);
        shadowOf(video).setDuration(10000);
        // 300 ms of looper time lets the poll run, read the 10000 ms duration from the shadow and
        // copy it to the bar's max.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(10000, bar.getMax());
        assertEquals(View.GONE, ring.getVisibility());

        // Picks the middle of the track between the paddings. With width 200 and paddings of 10
        // each, x = 10 + 180 / 2 = 100, which is half of max 10000, so 5000.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart, form a tap at that point of the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
        // The seek must land within 100 ms of 5000.
        assertEquals(5000, video.getCurrentPosition(), 100);

        video.pause();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("the poll runs again and shows the ring while nothing plays", View.VISIBLE, ring.getVisibility());
        // After the pause, the bar still follows the player's position.
        assertEquals(video.getCurrentPosition(), bar.getProgress());
    }

    @Test
    public void tapTogglesTheControllerAndBackAsksBeforeClosing() {
        ZSPlayerActivity vod = open(new Intent(host, ZSPlayerActivity.class)
                .putExtra(ZSPlayerActivity.EXTRA_URL, "http://127.0.0.1/a.mp3"));
        View picture = vod.findViewById(R.id.umcm_zsplayer_view);
        View controller = vod.findViewById(R.id.umcm_zsplayer_controller);
        // The controller starts visible: one click hides it and a second click shows it again.
        picture.performClick();
        assertEquals(View.GONE, controller.getVisibility());
        picture.performClick();
        assertEquals(View.VISIBLE, controller.getVisibility());

        vod.onBackPressed();
        // Back opens a dialog and leaves the screen open.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(vod.isFinishing());
    }

    @Test
    public void stopClosesTheVodScreen() {
        VideoStarter starter = new VideoStarter(new PlayerCallBack(host));
        // A direct URL needs no lookup, so the intent is there right after play, with no wait.
        starter.setVodPlayer("title", "http://127.0.0.1/a.mp4");
        starter.play();
        ZSPlayerActivity vod = open(shadowOf(host).getNextStartedActivity());
        starter.stop();
        // stop finishes the screen without any idle.
        assertTrue(vod.isFinishing());
    }
}
