package kr.co.braterex.twice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kr.co.braterex.twice.ui.TwiceVideoInfo;
import kr.co.braterex.twice.ui.vod.TwiceVodActivity;
import kr.co.braterex.twice.ui.vod.replay.ReplayModel;
import kr.co.braterex.twice.util.TwicePreferences;
import kr.welmenia.ActMain;
import kr.welmenia.Const;
import kr.welmenia.StartApp;
import stub.UnitedServer;

/** The Twice VOD jobs from their sctv:// links, on the United stand-in's data (stubs/server/united.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TwiceVodTest {
    private static final String TICKET = "sctv://vod?partnerUniqueId=welmenia&scheduleId=1003&ticket=T-VIEWER1&username=viewer1";
    private final Application app = RuntimeEnvironment.getApplication();
    private UnitedServer united;
    private StartApp.VodHost host;
    private ActMain main;

    @Before
    public void start() throws Exception {
        StartApp.androidStart();
        united = new UnitedServer(0, Paths.get("stubs/server/united.json"));
        System.setProperty("kr.co.braterex.twice.united", united.address() + "api/v1/");
        System.setProperty("kr.co.braterex.twice.oldvod", united.address() + "Service/flash/");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
        host = new StartApp.VodHost();
        main = Robolectric.buildActivity(ActMain.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // what the app's start asked for
    }

    @After
    public void stop() {
        united.stop();
        System.clearProperty("kr.co.braterex.twice.united");
        System.clearProperty("kr.co.braterex.twice.oldvod");
    }

    @Test
    public void eachVodEntryOpensThePlayerOrReportsItsFailure() throws Exception {
        TwiceVideoInfo.TwiceVodListInfo room = open("sctv://vodWithVodRoom?companyCode=C01&bRoom=R100");
        assertEquals(List.of("옛 방송 2", "옛 방송 1"), titles(room)); // by record date
        assertEquals(united.address() + "hls/vod/502/playlist.m3u8", room.getVodListInfo().get(0).getUrl());
        TwiceVideoInfo.TwiceVodListInfo one = open("sctv://vodWithVodID?companyCode=C01&vodId=501");
        assertEquals(List.of("옛 방송 1"), titles(one));
        assertEquals("분석가", one.getVodListInfo().get(0).getAnalNick());
        TwiceVideoInfo.TwiceVodListInfo schedule = open(TICKET);
        assertEquals(1003L, schedule.getScheduleId());
        assertEquals(List.of("지난 방송 1부", "지난 방송 2부"), titles(schedule)); // the disabled one left out
        assertEquals("2026-12-04 10:00", schedule.getVodListInfo().get(0).getRecDate());

        assertEquals("VodApiFail", failure("sctv://vodWithVodRoom?companyCode=C01&bRoom=R999")); // an empty room
        assertEquals("VodApiFail", failure("sctv://vodWithVodID?companyCode=C02&vodId=501"));
        assertEquals("VodNotAvailable", failure(TICKET.replace("T-VIEWER1", "T-WRONG"))); // 401
        assertEquals("VodNotFound", failure(TICKET.replace("welmenia", "nobody"))); // 404
        assertEquals("VodNotFound", failure(TICKET.replace("1003", "1001"))); // no VODs
        united.stop();
        assertEquals("VodApiFail", failure(TICKET)); // no answer
    }

    @Test
    public void playerPlaysTheChosenVodAndResumesWhereItWasLeft() throws Exception {
        Intent intent = startedBy(TICKET);
        ActivityController<TwiceVodActivity> screen = Robolectric.buildActivity(TwiceVodActivity.class, intent).setup();
        awaitPlaying(screen.get(), "hls/vod/1003-1/", 0);
        await(() -> nth(screen.get().getWindow().getDecorView(), R.id.itemClickButton, new int[] {2}) != null);
        nth(screen.get().getWindow().getDecorView(), R.id.itemClickButton, new int[] {2}).performClick();
        awaitPlaying(screen.get(), "hls/vod/1003-2/", 500);
        assertEquals("지난 방송 2부", ((TextView) screen.get().findViewById(R.id.vodMasterTitle)).getText().toString());

        screen.get().onBackPressed(); // unbinds and stops the service, which keeps the place
        host.run();
        screen.pause().stop().destroy();
        ReplayModel saved = TwicePreferences.INSTANCE.loadReplayTime(app, 1003L);
        assertEquals(1, saved.getPosition());
        assertTrue(saved.getPlayTime() >= 500);

        TwiceVodActivity again = Robolectric.buildActivity(TwiceVodActivity.class, intent).setup().get();
        assertEquals("지난 방송 2부", ((TextView) again.findViewById(R.id.vodMasterTitle)).getText().toString());
        awaitPlaying(again, "hls/vod/1003-2/", saved.getPlayTime());
    }

    private TwiceVideoInfo.TwiceVodListInfo open(String link) throws InterruptedException {
        return startedBy(link).getParcelableExtra("TWICE_VOD_LIST_INFO");
    }

    private Intent startedBy(String link) throws InterruptedException {
        tap(link);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(TwiceVodActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The failure the link's entry reported: the title of the dialog that ActMain shows for it. */
    private String failure(String link) throws InterruptedException {
        tap(link);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        dialog.dismiss();
        return title;
    }

    private void tap(String link) {
        WebView web = main.findViewById(kr.welmenia.R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    /** Waits, running the VOD service as Android would, until the screen's player plays that stream past a point. */
    private Player awaitPlaying(TwiceVodActivity screen, String stream, long pastMs) throws InterruptedException {
        StyledPlayerView view = screen.findViewById(R.id.twiceVodPlayer);
        await(() -> {
            host.run();
            Player p = view.getPlayer();
            return p != null && p.isPlaying() && p.getCurrentPosition() >= pastMs && p.getCurrentMediaItem() != null
                    && p.getCurrentMediaItem().localConfiguration.uri.toString().startsWith(united.address() + stream);
        });
        return view.getPlayer();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) { // 10 s at most
            if (done.getAsBoolean()) return;
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); // the screen's frames too
            Thread.sleep(10);
        }
        throw new AssertionError("waited 10 s");
    }

    private static List<String> titles(TwiceVideoInfo.TwiceVodListInfo list) {
        return list.getVodListInfo().stream().map(v -> v.getTitle()).collect(Collectors.toList());
    }

    private static View nth(View v, int id, int[] left) {
        if (v.getId() == id && --left[0] == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = nth(((ViewGroup) v).getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }
}
