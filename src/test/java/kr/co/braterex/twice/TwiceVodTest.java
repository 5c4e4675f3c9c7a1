package kr.co.braterex.twice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.welmenia.StartApp.nth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kr.co.braterex.twice.hilt.TokenEntryPoint;
import kr.co.braterex.twice.open.LoginResultUnited;
import kr.co.braterex.twice.open.TwiceLogin;
import kr.co.braterex.twice.open.token.Token;
import kr.co.braterex.twice.ui.TwiceVideoInfo;
import kr.co.braterex.twice.ui.player.chat.FirebaseChatData;
import kr.co.braterex.twice.ui.vod.TwiceVodActivity;
import kr.co.braterex.twice.ui.vod.replay.ReplayModel;
import kr.co.braterex.twice.util.TwicePreferences;
import kr.welmenia.ActMain;
import kr.welmenia.Const;
import kr.welmenia.StartApp;
import stub.UnitedServer;

/** The Twice VOD jobs from their sctv:// links, login only and permission, on the United stand-in's data (stubs/server/united.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TwiceVodTest {
    /**
     * A ticketed entry for schedule 1003. Failure cases change the ticket, the partner or the
     * schedule with replace().
     */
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
        // Old-host requests go under Service/flash/ on the same server as the API and the
        // playlists.
        System.setProperty("kr.co.braterex.twice.oldvod", united.address() + "Service/flash/");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
        // Runs the VOD service that the screen binds to; awaitPlaying and several tests call its
        // run() while polling.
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
        // Room entries list their VODs newest recording first, and each URL is built on the
        // server's own address.
        TwiceVideoInfo.TwiceVodListInfo room = open("sctv://vodWithVodRoom?companyCode=C01&bRoom=R100");
        assertEquals(List.of("옛 방송 2", "옛 방송 1"), titles(room)); // by record date
        assertEquals(united.address() + "hls/vod/502/playlist.m3u8", room.getVodListInfo().get(0).getUrl());
        TwiceVideoInfo.TwiceVodListInfo one = open("sctv://vodWithVodID?companyCode=C01&vodId=501");
        assertEquals(List.of("옛 방송 1"), titles(one));
        assertEquals("분석가", one.getVodListInfo().get(0).getAnalNick());
        TwiceVideoInfo.TwiceVodListInfo schedule = open(TICKET);
        // A ticketed entry keeps its schedule id in the list info, which later keys the saved
        // replay position.
        assertEquals(1003L, schedule.getScheduleId());
        assertEquals(List.of("지난 방송 1부", "지난 방송 2부"), titles(schedule)); // the disabled one left out
        assertEquals("2026-12-04 10:00", schedule.getVodListInfo().get(0).getRecDate());

        assertEquals("VodApiFail", failure("sctv://vodWithVodRoom?companyCode=C01&bRoom=R999")); // an empty room
        assertEquals("VodApiFail", failure("sctv://vodWithVodID?companyCode=C02&vodId=501"));
        assertEquals("VodNotAvailable", failure(TICKET.replace("T-VIEWER1", "T-WRONG"))); // 401
        assertEquals("VodNotFound", failure(TICKET.replace("welmenia", "nobody"))); // 404
        assertEquals("VodNotFound", failure(TICKET.replace("1003", "1001"))); // no VODs
        // With the server stopped, the request gets no answer and is reported the same way as an
        // API failure.
        united.stop();
        assertEquals("VodApiFail", failure(TICKET)); // no answer
    }

    @Test
    public void playerPlaysTheChosenVodAndResumesWhereItWasLeft() throws Exception {
        // The same intent is reused later to reopen the screen and check the resume.
        Intent intent = startedBy(TICKET);
        ActivityController<TwiceVodActivity> screen = Robolectric.buildActivity(TwiceVodActivity.class, intent).setup();
        awaitPlaying(screen.get(), "hls/vod/1003-1/", 0);
        // Waits until the second item's button exists, then taps it; playback moves to part 2 and
        // must pass 500 ms.
        await(() -> nth(screen.get().getWindow().getDecorView(), R.id.itemClickButton, new int[] {2}) != null);
        nth(screen.get().getWindow().getDecorView(), R.id.itemClickButton, new int[] {2}).performClick();
        awaitPlaying(screen.get(), "hls/vod/1003-2/", 500);
        assertEquals("지난 방송 2부", ((TextView) screen.get().findViewById(R.id.vodMasterTitle)).getText().toString());

        screen.get().onBackPressed(); // unbinds and stops the service, which keeps the place
        // Runs the host so the unbind and stop are processed and the replay place is written.
        host.run();
        screen.pause().stop().destroy();
        ReplayModel saved = TwicePreferences.INSTANCE.loadReplayTime(app, 1003L);
        // Position 1 is the second item of the list, and the saved time is at least the 500 ms
        // reached before leaving.
        assertEquals(1, saved.getPosition());
        assertTrue(saved.getPlayTime() >= 500);

        TwiceVodActivity again = Robolectric.buildActivity(TwiceVodActivity.class, intent).setup().get();
        assertEquals("지난 방송 2부", ((TextView) again.findViewById(R.id.vodMasterTitle)).getText().toString());
        // Reopening starts at the saved item and waits for playback from the saved time.
        awaitPlaying(again, "hls/vod/1003-2/", saved.getPlayTime());
    }

    @Test
    public void chatReplayFollowsPlayback() throws Exception {
        DatabaseReference db = FirebaseDatabase.getInstance(FirebaseApp.getInstance("TwicePlayer")).getReference();
        // The recording began at 1_000 ms. The first line, at 1_300, falls 300 ms in and is shown
        // once playback passes 1_500 ms. The second, at 601_000, is 600_000 ms, or ten minutes,
        // in.
        db.child("schedules/1003/timestamp").setValue(1_000L); // when the recording began
        db.child("messages/1003").push().setValue(new FirebaseChatData.United("첫 줄", "", false, "진행자", "USER", "", 1_300L, "u1"));
        db.child("messages/1003").push().setValue(new FirebaseChatData.United("늦은 줄", "", false, "진행자", "USER", "", 601_000L, "u1"));
        TwiceVodActivity screen = Robolectric.buildActivity(TwiceVodActivity.class, startedBy(TICKET)).setup().get();
        awaitPlaying(screen, "hls/vod/1003-1/", 0);
        View chat = screen.findViewById(R.id.vodChatButton);
        // Tapping the chat button before the replay is loaded doesn't select it, so the tap is
        // repeated until it does.
        await(() -> {
            chat.performClick(); // shows the chat once the replay is loaded
            return chat.isSelected();
        });
        awaitPlaying(screen, "hls/vod/1003-1/", 1_500);
        await(() -> nth(screen.getWindow().getDecorView(), R.id.chatTextView, new int[] {1}) != null);
        assertTrue(((TextView) nth(screen.getWindow().getDecorView(), R.id.chatTextView, new int[] {1})).getText().toString().endsWith(" : 첫 줄"));
        assertEquals(null, nth(screen.getWindow().getDecorView(), R.id.chatTextView, new int[] {2})); // said after ten minutes
    }

    @Test
    public void serviceRefreshesTheTokenEvery54Minutes() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now moves only with advanceTimeBy, which makes the
        // 54-minute period testable without real waiting.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Token token = EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token();
            TwiceVodActivity screen = Robolectric.buildActivity(TwiceVodActivity.class, startedBy(TICKET)).setup().get();
            String checked = token.getAccessToken();
            awaitPlaying(screen, "hls/vod/1003-1/", 0);
            await(() -> !token.getAccessToken().equals(checked)); // refreshed once at the bind
            String refreshed = token.getAccessToken();
            // At 53 minutes no refresh is due. The looper is idled 50 times by 10 ms so that a
            // wrong early refresh would have time to show.
            clock.advanceTimeBy(53, TimeUnit.MINUTES);
            for (int i = 0; i < 50; i++) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            assertEquals(refreshed, token.getAccessToken());
            // The 54th minute triggers the periodic refresh.
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            await(() -> !token.getAccessToken().equals(refreshed));
        } finally {
            // Reset in finally so that later tests get the real schedulers even after a failed
            // assert.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void legacyRoomRenewsItsWmsTokenFromTheOldHostEvery54Minutes() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Token token = EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token();
            Intent intent = startedBy("sctv://vodWithVodRoom?companyCode=C01&bRoom=R100");
            String entry = token.getWmsToken(); // the entry's own call
            Robolectric.buildActivity(TwiceVodActivity.class, intent).setup();
            await(() -> {
                host.run();
                return !token.getWmsToken().equals(entry); // asked again at the bind
            });
            String renewed = token.getWmsToken();
            // Stepping past 54 minutes renews the legacy WMS token again, and the token stays
            // marked as a legacy VOD token.
            clock.advanceTimeBy(54, TimeUnit.MINUTES);
            await(() -> !token.getWmsToken().equals(renewed));
            assertTrue(token.isLegacyVodToken());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void controlsLockChatRadioAndRotateAndBackCloses() throws Exception {
        // The chat for 1003 is emptied so the replay arrives empty and the chat button shows its
        // no-history toast.
        FirebaseDatabase.getInstance(FirebaseApp.getInstance("TwicePlayer")).getReference().child("messages/1003").removeValue();
        TwiceVodActivity screen = Robolectric.buildActivity(TwiceVodActivity.class, startedBy(TICKET)).setup().get();
        awaitPlaying(screen, "hls/vod/1003-1/", 0);
        View locked = screen.findViewById(R.id.vodLockedView), unlock = screen.findViewById(R.id.vodLockedButton);
        screen.findViewById(R.id.vodLock).performClick();
        // Locking shows both the locked overlay and its unlock button; unlocking hides both.
        await(() -> locked.getVisibility() == View.VISIBLE && unlock.getVisibility() == View.VISIBLE);
        unlock.performClick();
        await(() -> locked.getVisibility() == View.GONE && unlock.getVisibility() == View.GONE);

        View chat = screen.findViewById(R.id.vodChatButton), list = screen.findViewById(R.id.vodList);
        await(() -> {
            chat.performClick(); // "loading" until the empty replay arrives
            return "채팅내역이 없습니다.".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(chat.isSelected());
        screen.findViewById(R.id.vodChat).performClick(); // the controller's: hides the chat
        // The controller's chat toggle hides and shows the list while the chat button stays
        // selected.
        await(() -> list.getVisibility() == View.GONE);
        screen.findViewById(R.id.vodChat).performClick();
        await(() -> list.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.vodRadio).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.twiceRadio).getVisibility());
        screen.findViewById(R.id.vodRotation).performClick();
        // The rotation button alternates between sensor landscape and sensor portrait.
        await(() -> screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        screen.findViewById(R.id.vodRotation).performClick();
        await(() -> screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode()); // back sets no TwicePlayerState
    }

    @Test
    public void loginOnlyByIdAndPasswordSignsInAndAnHttpErrorBlanksTheToken() throws Exception {
        Token token = EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token();
        // Login by id and password succeeds with the viewer's number and nickname and stores a
        // non-empty access token. A wrong password leaves the token blank.
        assertEquals(new LoginResultUnited.Success(1, "첫시청자"), login(r -> TwiceLogin.INSTANCE.login(token, "welmenia", "viewer1", "pass1", 1001L, r)));
        assertFalse(token.getAccessToken().isEmpty());
        login(r -> TwiceLogin.INSTANCE.login(token, "welmenia", "viewer1", "wrong", 1001L, r));
        assertEquals("", token.getAccessToken());
    }

    @Test
    public void vodWithUrlsPlaysTheFirstUrlAndListsBothTitles() throws Exception {
        // Both URLs point at playlists on the test server, so awaitPlaying can match the first
        // one.
        String hls = united.address() + "hls/vod/1003-";
        TwiceVodActivity screen = Robolectric.buildActivity(TwiceVodActivity.class, startedBy("sctv://vodWithUrls?title=A&url="
                + hls + "1/playlist.m3u8&title=B&url=" + hls + "2/playlist.m3u8")).setup().get();
        awaitPlaying(screen, "hls/vod/1003-1/", 0);
        View decor = screen.getWindow().getDecorView();
        // The list shows one title row per URL pair, in link order.
        await(() -> nth(decor, R.id.vodListTitle, new int[] {2}) != null);
        assertEquals("A", ((TextView) nth(decor, R.id.vodListTitle, new int[] {1})).getText().toString());
        assertEquals("B", ((TextView) nth(decor, R.id.vodListTitle, new int[] {2})).getText().toString());
    }

    @Test
    public void permissionDialogDeniedOrGrantedLetsTheEntryGoOn() throws Exception {
        // Denied first, so the link shows the app's permission dialog before the entry goes on.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String link = "sctv://vodWithUrl?title=T&url=https://vod.example/a.m3u8";
        // The first round lets the system request be denied with a rationale, and the follow-up
        // dialog is refused. The second round allows it on a fresh ActMain.
        answerPermission(link, true, false);
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE); // "거부": DENIED, and the entry goes on
        assertEquals(TwiceVodActivity.class.getName(), awaitStarted().getComponent().getClassName());
        main = Robolectric.buildActivity(ActMain.class).setup().get(); // the app started again
        shadowOf(main).clearNextStartedActivities();
        answerPermission(link, false, true);
        assertEquals(TwiceVodActivity.class.getName(), awaitStarted().getComponent().getClassName());
        main.onBackPressed(); // the dialog's back handler went with it
        assertTrue(main.isFinishing());
    }

    @Test
    public void speedSheetAndFloatingWindow() throws Exception {
        // A single-URL entry on the test server, so the player, the speed sheet and the floating
        // window can be checked.
        TwiceVodActivity screen = Robolectric.buildActivity(TwiceVodActivity.class,
                startedBy("sctv://vodWithUrl?title=T&url=" + united.address() + "hls/vod/1003-1/playlist.m3u8")).setup().get();
        Player player = awaitPlaying(screen, "hls/vod/1003-1/", 0);
        screen.findViewById(R.id.vodSetting).performClick();
        // Waits for the sheet's sixth speed row and taps its parent row, which the test expects to
        // set 2.0x and close the sheet.
        await(() -> ShadowDialog.getLatestDialog() != null && nth(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.speedText, new int[] {6}) != null);
        ((View) nth(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.speedText, new int[] {6}).getParent()).performClick();
        await(() -> player.getPlaybackParameters().speed == 2.0f && !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.vodSetting).performClick(); // the sheet again marks the speed chosen
        await(() -> ShadowDialog.getLatestDialog().isShowing() && nth(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.checkedImage, new int[] {6}) != null);
        // The checked mark on the same row shows the chosen speed.
        assertEquals(View.VISIBLE, nth(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.checkedImage, new int[] {6}).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        ShadowSettings.setCanDrawOverlays(true);
        // With overlays allowed, the floating button makes the host's window attach. That window's
        // player view shares the screen's player, and the media notification shows the entry's
        // title.
        screen.findViewById(R.id.vodPip).performClick();
        await(() -> {
            host.run();
            return host.get().window.isAttachedToWindow();
        });
        assertEquals(player, ((StyledPlayerView) host.get().window.findViewById(R.id.twiceWindowVodPlayerView)).getPlayer());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("T", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    private Object login(java.util.function.Consumer<Function1<LoginResultUnited, Unit>> call) throws InterruptedException {
        // The callback may run on another thread, so results go into a thread-safe list. await
        // polls until the first one arrives, and the method returns it.
        List<LoginResultUnited> got = new CopyOnWriteArrayList<>();
        call.accept(r -> {
            got.add(r);
            return Unit.INSTANCE;
        });
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    /** Taps the link, grants from its permission dialog, and answers the system's request. */
    private void answerPermission(String link, boolean askAgain, boolean allow) throws InterruptedException {
        tap(link);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.grantButton) != null);
        // The grant button hands off to the system request, which is recorded on ActMain and read
        // back below.
        ShadowDialog.getLatestDialog().findViewById(R.id.grantButton).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).clearNextStartedActivities(); // the system's request screen
        // Sets what the system reports for showing a rationale after the answer; the first round
        // passes true.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, askAgain);
        // Granting the permission itself keeps the permission check in step with the results
        // passed below.
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The system's answer is delivered straight to ActMain with the request code it used.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    private void clickDialogButton(int which) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which) != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).getText().length() > 0); // the prompt, not the dialog under it
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    private Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The intent is stored from inside the lambda through a one-element array.
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    private TwiceVideoInfo.TwiceVodListInfo open(String link) throws InterruptedException {
        return startedBy(link).getParcelableExtra("TWICE_VOD_LIST_INFO");
    }

    private Intent startedBy(String link) throws InterruptedException {
        tap(link);
        Intent started = awaitStarted();
        // Fails at once if the link started some other activity than the VOD screen.
        assertEquals(TwiceVodActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The failure the link's entry reported: the title of the dialog that ActMain shows for it. */
    private String failure(String link) throws InterruptedException {
        tap(link);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert title view comes from AppCompat's layout, so its id is AppCompat's.
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        dialog.dismiss();
        return title;
    }

    private void tap(String link) {
        WebView web = main.findViewById(kr.welmenia.R.id.webView);
        // Unlike the other file's tap, this one doesn't idle the looper; the following await does
        // that.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    /** Waits, running the VOD service as Android would, until the screen's player plays that stream past a point. */
    private Player awaitPlaying(TwiceVodActivity screen, String stream, long pastMs) throws InterruptedException {
        StyledPlayerView view = screen.findViewById(R.id.twiceVodPlayer);
        await(() -> {
            host.run();
            Player p = view.getPlayer();
            // Passes only when a player exists, is playing past the given point, and its current
            // item's URI starts with the server address plus the stream path.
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
        // After 1000 rounds, about 10 s, the test fails with this error.
        throw new AssertionError("waited 10 s");
    }

    private static List<String> titles(TwiceVideoInfo.TwiceVodListInfo list) {
        // Titles in list order, for comparing with expected lists.
        return list.getVodListInfo().stream().map(v -> v.getTitle()).collect(Collectors.toList());
    }
}
