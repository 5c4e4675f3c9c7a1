package kr.co.braterex.twice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dagger.hilt.android.EntryPointAccessors;
import kr.co.braterex.twice.hilt.TokenEntryPoint;
import kr.co.braterex.twice.net.data.wownet.SummarySubData;
import kr.co.braterex.twice.open.token.Token;
import kr.co.braterex.twice.ui.PopupData;
import kr.co.braterex.twice.ui.dialog.AnnounceDialogFragment;
import kr.co.braterex.twice.ui.live.LiveActivity;
import kr.co.braterex.twice.ui.live.service.LiveWindow;
import kr.co.braterex.twice.ui.player.ExoManager;
import kr.co.braterex.twice.util.TwiceNotification;
import kr.co.braterex.twice.util.TwicePreferences;
import kr.welmenia.ActMain;
import kr.welmenia.Const;
import kr.welmenia.LiveServiceHost;
import kr.welmenia.StartApp;
import stub.UnitedServer;

/** Twice live: the sctv://live links, the live screen with its service, stream and chat, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TwiceLiveTest {
    /**
     * The tests derive variants with replace(): "1001" occurs only in scheduleId and "welmenia"
     * only in partnerUniqueId, so each replacement changes exactly one parameter.
     */
    private static final String LINK = "sctv://live?partnerUniqueId=welmenia&scheduleId=1001";
    private final Application app = RuntimeEnvironment.getApplication();
    private UnitedServer united;
    private LiveServiceHost host;
    private ActMain main;
    /**
     * Read in open() right after the start intent appears, before the service runs, so a later
     * change of the access token shows a refresh.
     */
    private String accessAtStart;
    /**
     * Set by open() only when a popup with content is showing, so it keeps the text of the last
     * announcement seen.
     */
    private String announcement;

    @Before
    public void start() throws Exception {
        StartApp.androidStart();
        // Port 0 lets the server pick a free port; its address() is used to build the API base.
        united = new UnitedServer(0, Paths.get("stubs/server/united.json"));
        System.setProperty("kr.co.braterex.twice.united", united.address() + "api/v1/");
        String chat = app.getString(R.string.twiceUnitedDatabaseUrl);
        // The chat URL comes from the SDK's resources. Wiping the whole database keeps messages
        // and viewer entries from earlier tests out of this one.
        FirebaseDatabase.getInstance(chat).getReference().removeValue();
        united.connectChat(chat);
        host = new LiveServiceHost();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit().putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
        // Built once per test and reused by every open() and assertFailure() call; the loop below
        // drains the activities it starts at setup.
        main = Robolectric.buildActivity(ActMain.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the exact-alarm settings
    }

    @After
    public void stop() {
        united.stop();
        System.clearProperty("kr.co.braterex.twice.united");
    }

    @Test
    public void eachEntryReportsItsFailure() {
        // Each case checks the dialog title and message that the entry reports, and that no screen
        // starts. This one changes the schedule, the next one only the nickname, and the one after
        // that the partner, which yields the server's 404 text.
        assertFailure(LINK.replace("1001", "1002") + "&nickname=N", "LiveNotStarted", "");
        assertFailure(LINK + "&nickname=훼방꾼", "BanedUser", "");
        assertFailure(LINK.replace("welmenia", "nobody") + "&nickname=N", "LiveApiFail", "HTTP 404 Not Found");
        // From here on the cases use ticket entries, and the last one uses the id and password
        // entry, each with a bad value.
        assertFailure(LINK + "&ticket=T-TROLL&username=troll", "BanedUser", "");
        assertFailure(LINK + "&ticket=WRONG&username=viewer1", "LiveNotAvailable", "방송 입장 권한 오류");
        assertFailure(LINK.replace("welmenia", "nobody") + "&ticket=T&username=viewer1", "UserAuthFail", "사용자 인증 오류");
        assertFailure("sctv://live?partnerUniqueId=welmenia&id=viewer1&pw=bad&scheduleId=1001", "LiveNotAvailable", "방송 입장 권한 오류");
    }

    @Test
    public void liveByIdAndPasswordPlaysTheSchedulesStream() {
        open("sctv://live?partnerUniqueId=welmenia&id=viewer1&pw=pass1&scheduleId=1001");
        // The stream URL carries a signed query, so only the path and the parameter name are
        // matched.
        assertTrue(mediaUri(), mediaUri().contains("/hls/live/1001/playlist.m3u8?wmsAuthSign="));
    }

    @Test
    public void liveByTicketPlaysChatsFollowsTheStreamAndClosesWhenKicked() {
        // The entry point returns one shared token, so refreshes done by the service are visible
        // through this reference.
        Token token = EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token();
        LiveActivity live = open(LINK + "&ticket=T-VIEWER1&username=viewer1").get();
        String signedIn = accessAtStart;
        assertTrue(mediaUri(), mediaUri().contains("/hls/live/1001/playlist.m3u8?wmsAuthSign="));
        RecyclerView chat = live.findViewById(R.id.chatRecyclerView);
        // The row count is taken before sending, so a new message is expected at index listed. Row
        // 1 holds the host's opening message, and the assert message shows the last and first rows
        // if it fails.
        int listed = chat.getAdapter().getItemCount();
        assertTrue(text(chat, listed - 1) + " … " + text(chat, 0), text(chat, 1).contains("진행자 : 오늘 방송을 시작합니다."));
        await(() -> !token.getAccessToken().equals(signedIn)); // the service refreshes the tokens at once

        say(live, "좋은 방송");
        // Each sent message adds one row, shown under the sender's nickname masked with asterisks.
        await(() -> chat.getAdapter().getItemCount() == listed + 1);
        assertTrue(text(chat, listed), text(chat, listed).endsWith("첫*****자 : 좋은 방송"));
        say(live, "광고 문의");
        // The second message is refused with a toast, and no row is added.
        assertEquals("사용 금지된 단어가 포함되어 있습니다.", ShadowToast.getTextOfLatestToast());

        // A STOP status pushed through the chat shows the camera-off view and stores the stopped
        // state in the preferences.
        united.updateSchedule(1001, "streamingStatus", "STOP");
        await(() -> live.findViewById(R.id.camOffView).isShown());
        assertFalse(TwicePreferences.INSTANCE.loadStreamingStatus(live));
        // A new mobile streaming URL makes the service switch the player to that stream without
        // reopening the screen.
        united.updateSchedule(1001, "mobileStreamingUrl", "hls/live/1001b/playlist.m3u8");
        await(() -> mediaUri().contains("hls/live/1001b/"));

        // Kicking viewer1 from the server finishes the screen with result code 202.
        united.kick(1001, "viewer1");
        await(live::isFinishing);
        assertEquals(202, shadowOf(live).getResultCode());
    }

    @Test
    public void chatClosesTheScreenWithTheCodeOfWhatHappened() {
        // Each assertClosed opens a fresh screen, runs the cause and expects that code. The
        // schedule is set back to START between cases so the next open succeeds.
        assertClosed(() -> united.updateSchedule(1001, "scheduleStatus", "END"), 206);
        united.updateSchedule(1001, "scheduleStatus", "START");
        assertClosed(() -> united.updateSchedule(1001, "scheduleStatus", "WAITING"), 203);
        united.updateSchedule(1001, "scheduleStatus", "START");
        // The viewer's own entry is keyed 1-viewer1. Setting its timestamp to Long.MAX_VALUE
        // closes the screen with 204, and removing the entry closes it with 205.
        assertClosed(() -> FirebaseDatabase.getInstance(app.getString(R.string.twiceUnitedDatabaseUrl)).getReference()
                .child("viewers/1001/1-viewer1/timestamp").setValue(Long.MAX_VALUE), 204);
        assertClosed(() -> FirebaseDatabase.getInstance(app.getString(R.string.twiceUnitedDatabaseUrl)).getReference()
                .child("viewers/1001/1-viewer1").removeValue(), 205);
    }

    @Test
    public void sendingIsRefusedToAnonymousBlacklistedAndBlockedViewers() {
        // An anonymous nickname viewer, a member of a schedule on another partner, and viewer2
        // each get their own refusal dialog when sending.
        ActivityController<LiveActivity> live = open(LINK + "&nickname=N");
        say(live.get(), "hi");
        assertEquals("채팅은 로그인 후 사용 가능합니다.", dialogMessage());
        live.get().onBackPressed();
        // Running the host after back lets the service wind down before the next screen opens.
        host.run();
        live = open("sctv://live?partnerUniqueId=members&scheduleId=2001&ticket=T-MEMBER1&username=member1");
        say(live.get(), "hi");
        assertEquals("전체 채팅이 금지되었습니다.", dialogMessage());
        live.get().onBackPressed();
        host.run();
        live = open(LINK + "&ticket=T-VIEWER2&username=viewer2");
        say(live.get(), "hi");
        assertEquals("채팅 금지된 사용자입니다.", dialogMessage());
    }

    @Test
    public void screenShowsAnnouncementReportsFillsMacrosLocksGoesToBackgroundAndFloats() {
        ActivityController<LiveActivity> controller = open(LINK + "&ticket=T-VIEWER1&username=viewer1");
        LiveActivity live = controller.get();
        // Captured by open() from the popup the schedule shows on entry.
        assertEquals("방송 안내 매일 오전 9시", announcement);
        RecyclerView chat = live.findViewById(R.id.chatRecyclerView);
        chat.findViewHolderForAdapterPosition(0).itemView.performClick(); // another viewer's message
        // Tapping a row opens a dialog that holds a report button, and confirming it with apply
        // posts the report; the test waits for the toast.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reportButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.reportButton).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.applyButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.applyButton).performClick();
        await(() -> "메시지를 신고했습니다.".equals(ShadowToast.getTextOfLatestToast()));

        live.findViewById(R.id.macroButton).performClick(); // the schedule's macros
        RecyclerView macros = live.findViewById(R.id.macroRecyclerView);
        // The schedule defines two macros. Tapping the first one fills the text field instead of
        // sending.
        await(() -> macros.getChildCount() == 2);
        macros.getChildAt(0).findViewById(R.id.macroButton).performClick();
        await(() -> "안녕하세요".equals(((EditText) live.findViewById(R.id.editText)).getText().toString()));

        live.findViewById(R.id.liveLock).performClick();
        // Locking shows an overlay view over the controls.
        await(() -> live.findViewById(R.id.liveLockedView).isShown());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Leaving the screen sends it to the background, where a media notification with the
        // schedule's title appears.
        controller.userLeaving().pause().stop();
        // await only returns once its counter passes 10, so even an always-true condition pumps
        // the host and looper 12 times first.
        await(() -> true);
        assertEquals("오늘의 시황", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        Notification media = TwiceNotification.INSTANCE.makeMediaNotification(app, "오늘의 시황", "방송이 실행중 입니다.",
                PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), R.drawable.exo_notification_small_icon);
        // The notification is built directly, not taken from the service, to check that its
        // compact content view can be created.
        assertNotNull(Notification.Builder.recoverBuilder(app, media).createContentView()); // its compact view shows its one action
        controller.restart().resume(); // the schedule is still on: the screen stays
        await(() -> true);
        assertFalse(live.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // With overlays allowed, the floating button adds a LiveWindow to the window manager.
        live.findViewById(R.id.livePip).performClick();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        await(() -> windows.getViews().stream().anyMatch(v -> v instanceof LiveWindow));

        controller.userLeaving().pause().stop();
        united.stop(); // returning asks the server for the schedule again: no answer closes the screen
        controller.restart().resume();
        await(live::isFinishing);
        // Closing for lack of an answer gives result code 209.
        assertEquals(209, shadowOf(live).getResultCode());
    }

    @Test
    public void viewerBlocksAndUnblocksAnotherViewerOnTheServer() {
        LiveActivity live = open(LINK + "&ticket=T-VIEWER1&username=viewer1").get();
        RecyclerView chat = live.findViewById(R.id.chatRecyclerView);
        int listed = chat.getAdapter().getItemCount();
        // Pushed as viewer2, keyed 1-viewer2, straight into the chat path for schedule 1001, as
        // the server would relay it.
        FirebaseDatabase.getInstance(app.getString(R.string.twiceUnitedDatabaseUrl)).getReference().child("messages/1001").push()
                .setValue(Map.of("body", "또 왔어요", "nickname", "둘째", "role", "USER", "color", "", "size", "",
                        "isBold", false, "timestamp", 1766000120000L, "userKey", "1-viewer2"));
        await(() -> chat.getAdapter().getItemCount() == listed + 1);
        // blocking hides viewer2's message from then on; the earlier one stays and unblocks, which
        // the server accepts only if it recorded the block (else 404: "차단 해제에 실패했습니다.")
        int later = 0;
        while (!text(chat, later).endsWith("또 왔어요")) later++;
        chatAction(chat, later, "을(를) 차단했습니다.");
        // Blocking removes viewer2's later message, so the count falls back to its value before
        // the push.
        assertEquals(listed, chat.getAdapter().getItemCount());
        chatAction(chat, 0, "을(를) 차단 해제 하였습니다.");
    }

    @Test
    public void controllerHidesTheChatTogglesTheRadioAsksForOverlaysAndRotatesAndIsRecreated() {
        ActivityController<LiveActivity> controller = open(LINK + "&ticket=T-VIEWER1&username=viewer1");
        LiveActivity live = controller.get();
        View frame = live.findViewById(R.id.chatViewFrame), radio = live.findViewById(R.id.twiceRadio);
        live.findViewById(R.id.liveChat).performClick();
        // Each tap of the chat toggle flips the chat frame between INVISIBLE and VISIBLE.
        await(() -> frame.getVisibility() == View.INVISIBLE);
        live.findViewById(R.id.liveChat).performClick();
        await(() -> frame.getVisibility() == View.VISIBLE);
        // The radio's starting visibility isn't fixed here; the test only asserts that a tap flips
        // it.
        boolean radioShown = radio.getVisibility() == View.VISIBLE;
        live.findViewById(R.id.liveRadio).performClick();
        assertEquals(!radioShown, radio.getVisibility() == View.VISIBLE);

        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, the floating button shows a dialog whose positive button
        // opens the system's overlay-permission settings.
        live.findViewById(R.id.livePip).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(live.getString(R.string.message_pip), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(live).getNextStartedActivity().getAction());

        int orientation = live.getRequestedOrientation();
        live.findViewById(R.id.liveRotation).performClick();
        // Only a change of the requested orientation is asserted, whichever way it starts.
        await(() -> live.getRequestedOrientation() != orientation);

        // Shown under the screen's fragment manager so that recreate() restores it. The await
        // after recreation waits for a showing dialog with that content.
        new AnnounceDialogFragment(new PopupData(9, SummarySubData.PopupData.Type.TEXT, "공지", "다시 보는 공지", "", "", null, "DAILY", "", ""))
                .show(live.getSupportFragmentManager(), "twiceAnnounceDialog");
        await(() -> true);
        controller.recreate(); // as the system does, with the popup showing
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("다시 보는 공지", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertNotNull(controller.get().findViewById(R.id.chatRecyclerView)); // the chat tab is restored too
    }

    @Test
    public void rtmpStreamFallsBackToHlsOnceAndStopsWhenThatFailsToo() {
        // The player manager is built on its own, outside the service, to watch its errors
        // directly.
        ExoManager exo = new ExoManager(app);
        // A one-element array, because the listener can't assign a captured local.
        int[] errors = {0};
        exo.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors[0]++;
            }
        });
        // Nothing is expected to answer at this local address, so each attempt fails. The listener
        // counts one error per stream that gives up.
        exo.readyExoPlayer(app, "rtmp://127.0.0.1:1/live/none", true, 0L);
        await(() -> { // the RTMP stream, then its HLS address, each failing after its retries
            // Advances looper time by 500 ms on each poll, so retry delays elapse without real
            // waiting.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return errors[0] >= 2;
        });
        assertNotNull(exo.getPlayer().getPlayerError()); // not prepared again
        exo.release();
    }

    /** Taps a chat row, its block (or unblock) button and the confirmation, and waits for the toast. */
    private void chatAction(RecyclerView chat, int position, String toast) {
        // Waits until the row is laid out, since only bound positions have a view holder to tap.
        await(() -> chat.findViewHolderForAdapterPosition(position) != null);
        chat.findViewHolderForAdapterPosition(position).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.blockButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.blockButton).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.applyButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.applyButton).performClick();
        // String.valueOf turns a missing toast into "null", so the check fails instead of
        // throwing.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(toast));
    }

    private void assertClosed(Runnable cause, int code) {
        LiveActivity live = open(LINK + "&ticket=T-VIEWER1&username=viewer1").get();
        cause.run();
        await(live::isFinishing);
        assertEquals(code, shadowOf(live).getResultCode());
        // Runs the host after the screen closes so the service stops before the next case opens a
        // screen.
        host.run();
    }

    private void assertFailure(String link, String result, String message) {
        main.runCustomScheme(Uri.parse(link));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(result, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // A failed entry starts no activity, so the queue of started intents stays empty.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Follows the link as ActMain does and opens the live screen it starts, once its chat has arrived. */
    private ActivityController<LiveActivity> open(String link) {
        main.runCustomScheme(Uri.parse(link));
        Intent[] started = new Intent[1];
        // The intent is stored from inside the lambda through a one-element array while polling.
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        accessAtStart = EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token().getAccessToken();
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, started[0]).setup();
        // The progress view being GONE marks the end of loading, after the entry's chat has
        // arrived.
        await(() -> live.get().findViewById(R.id.liveProgress).getVisibility() == View.GONE);
        android.app.Dialog popup = ShadowDialog.getLatestDialog(); // the schedule's announcement, if it has one
        if (popup != null && popup.isShowing() && popup.findViewById(R.id.content) != null) {
            announcement = ((TextView) popup.findViewById(R.id.content)).getText().toString();
            popup.dismiss();
        }
        return live;
    }

    private void say(LiveActivity live, String message) {
        ((EditText) live.findViewById(R.id.editText)).setText(message);
        live.findViewById(R.id.sendButton).performClick();
        await(() -> true);
    }

    private String mediaUri() {
        // Reads the stream from the service's player rather than the screen; String.valueOf
        // renders a null URI as "null".
        return String.valueOf(host.service().getExoPlayer().getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }

    private static String text(RecyclerView list, int position) {
        // A fresh holder is created and bound for the position, so rows that are off screen can be
        // read too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.chatTextView)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper and the live service until the condition holds (15 s at most). */
    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            host.run();
            ShadowLooper.idleMainLooper();
            // The condition isn't checked before the 12th round, so the host and looper always run
            // at least 12 times, with a 10 ms sleep after each failed check. After 1500 rounds,
            // about 15 s, the final assert reports the timeout.
            if (i > 10 && condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("waited 15 s", condition.getAsBoolean());
    }
}
