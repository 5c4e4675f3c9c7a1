/*
 * Runs the app under Robolectric as a scripted session. It starts the news, united and umcm
 * servers from the stub package, puts their addresses into system properties, opens the launcher
 * activity, then performs each comma-separated step from -Dsteps. An explicit stack of
 * ActivityControllers, paired with the intents that started them, models the back stack: open
 * pushes onto it, and follow pops finished screens, hands their results down and opens newly
 * started ones. After each step, settle runs the looper for a while, VodHost replays service
 * lifecycle calls, and show prints the screen and saves a PNG. Several int fields are cursors into
 * growing Robolectric lists, so each step reports only what is new.
 */
package kr.welmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.List;

import kr.co.braterex.twice.ui.vod.TwiceVodActivity;
import kr.co.braterex.twice.ui.vod.service.VodService;
import stub.NewsServer;
import stub.UnitedServer;
import rz.window.RZStreamingWindow;
import stub.UmcmServer;
import umcm.player.VideoStarter;
import wei.mark.standout.StandOutWindow;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric, follows
 * the activities it starts, runs the steps given as -Dsteps (comma-separated, see README), and
 * after each step prints what the screen shows and saves it as a PNG in -Dscreens (default
 * target/screens). The stand-in servers that a run needs are started first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /**
     * The top screen is peek(); startedWith holds each screen's starting intent in the same order,
     * and the two are always pushed and popped together.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedWith = new ArrayDeque<>();
    /**
     * Counts screenshots saved so far; it is used as the file-name prefix.
     */
    private int shown;
    /**
     * How many UMCM log entries have already been printed.
     */
    private int logged;

    @Test
    public void start() throws Exception {
        // Every server is started and its address stored before any activity opens.
        NewsServer news = new NewsServer(0, Paths.get("stubs/server/news.tsv"));
        System.setProperty("kr.welmenia.newsapp", news.address());
        UnitedServer united = new UnitedServer(0, Paths.get("stubs/server/united.json"));
        System.setProperty("kr.co.braterex.twice.united", united.address() + "api/v1/");
        System.setProperty("kr.co.braterex.twice.oldvod", united.address() + "Service/flash/");
        UmcmServer umcm = new UmcmServer(0, 0);
        System.setProperty("kr.welmenia.umcm.connectinfo", umcm.httpAddress() + "connect");
        System.setProperty("kr.welmenia.umcm.chatinfo", umcm.httpAddress() + "chat");
        System.setProperty("kr.welmenia.umcm.vodinfo", umcm.httpAddress() + "vod/");
        // Points the united server's chat at the database URL taken from the app's own string
        // resource.
        united.connectChat(RuntimeEnvironment.getApplication().getString(kr.co.braterex.twice.R.string.twiceUnitedDatabaseUrl));
        // Done before launch so that any bind to RZStreamingWindow reaches a real service
        // instance.
        bindWindow();
        VodHost vod = new VodHost();
        // Exact alarms are allowed unless -DnoExactAlarm=true is given.
        ShadowAlarmManager.setCanScheduleExactAlarms(!Boolean.getBoolean("noExactAlarm"));
        androidStart();
        live = new LiveServiceHost();
        // The same launch intent the home screen would use for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        show("start");
        // vodstandin and unitedstandin in an address stand for the stand-ins' host:port
        java.util.function.UnaryOperator<String> standIns = a -> a
                .replace("vodstandin", umcm.httpAddress().replaceAll("^http://|/$", ""))
                .replace("unitedstandin", united.address().replaceAll("^http://|/$", ""));
        // With no -Dsteps, "".split(",") yields one blank step, which is skipped, so only the
        // start screen is shown.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(",")) {
            if (step.isBlank()) continue;
            // Captured before the step so that, afterwards, a change of the top screen can be
            // detected.
            Activity top = stack.peek().get();
            if (step.startsWith("tap:")) {
                // The count after @ starts at 1, matching nth, which decrements before comparing.
                String[] name = step.substring(4).split("@"); // tap:id@2 taps the second view with that id (a list's row)
                int id = top.getResources().getIdentifier(name[0], "id", top.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog that contains the id takes precedence over the activity beneath
                // it.
                View v = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                        ? dialog.findViewById(id) : top.findViewById(id);
                // The nth search runs over the same window the first match came from: the
                // activity's decor view or the dialog's.
                if (name.length > 1) v = nth((v == top.findViewById(id) ? top.getWindow() : dialog.getWindow()).getDecorView(),
                        id, new int[] {Integer.parseInt(name[1])});
                if (v == null) throw new IllegalArgumentException("no view " + step.substring(4));
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // the touch goes up to who takes it
                v.performClick();
            } else if (step.startsWith("url:")) {
                String url = standIns.apply(step.substring(4));
                WebView web = find(top.getWindow().getDecorView(), WebView.class);
                // As a real WebView does, the client's shouldOverrideUrlLoading decides first, and
                // the page loads the URL only when it returns false.
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                    web.loadUrl(url);
                }
            } else if (step.startsWith("download:")) {
                // the page links a file: the WebView hands it to its download listener
                String url = standIns.apply(step.substring(9));
                WebView web = find(top.getWindow().getDecorView(), WebView.class);
                // The download is given an empty MIME type and a content length of 0.
                shadowOf(web).getDownloadListener().onDownloadStart(url, "", null, null, 0);
                // From now on, the Downloads directory is listed after this step and every later
                // one.
                downloads = true;
            } else if (step.startsWith("sdk:")) {
                sdk(step.substring(4), top, umcm);
            } else if (step.startsWith("say:")) {
                EditText input = find(top.getWindow().getDecorView(), EditText.class);
                input.setText(step.substring(4));
                ViewGroup row = (ViewGroup) input.getParent();
                // The send button is taken to be the sibling that directly follows the input in
                // its parent.
                View send = row.getChildAt(row.indexOfChild(input) + 1);
                send.performClick();
            } else if (step.startsWith("type:")) {
                find(top.getWindow().getDecorView(), EditText.class).setText(step.substring(5));
            } else if (step.startsWith("united:")) {
                // the studio changes a schedule: united:<scheduleId>:<field>=<value>
                String[] p = step.substring(7).split("[:=]", 3);
                // Here the placeholder becomes the full address, with scheme and slash, unlike
                // standIns.
                united.updateSchedule(p[0], p[1], p[2].replace("unitedstandin", united.address()));
            } else if (step.startsWith("kick:")) {
                String[] p = step.substring(5).split(":", 2);
                System.out.println("[kicked] " + united.kick(p[0], p[1]));
            } else if (step.equals("overlay")) {
                ShadowSettings.setCanDrawOverlays(true); // the user lets the app draw over other apps
            } else if (step.equals("home")) {
                // The activity is stopped but not destroyed, so return can resume the same
                // instance.
                stack.peek().userLeaving().pause().stop(); // the user goes to the home screen
            } else if (step.equals("return")) {
                stack.peek().restart().resume(); // and comes back to the app (its recent task)
            } else if (step.equals("back")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Back goes to a showing dialog first, and reaches the activity only when no
                // dialog is showing.
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                else top.onBackPressed();
            } else if (step.startsWith("seek:")) {
                // a finger puts the seek bar's thumb at this fraction of its length and lets go
                SeekBar bar = find(top.getWindow().getDecorView(), SeekBar.class);
                // For example, with 10 px padding on each side, a width of 320 and seek:0.5, x is
                // 10 + 0.5 × 300 = 160.
                float x = bar.getPaddingLeft() + Float.parseFloat(step.substring(5))
                        * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
                long t = SystemClock.uptimeMillis();
                // DOWN and UP come at the same point, at mid-height and 50 ms apart, so the bar
                // sees a tap at x.
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            } else if (step.startsWith("push:")) {
                // a push as the push SDK hands it on: "push:message|link"
                String[] p = step.substring(5).split("\\|", 2);
                Intent push = new Intent(top, ActPush.class).putExtra("notiTitle", "SCTV")
                        .putExtra("notiMsg", p[0]).putExtra("msgType", "T").putExtra("msgId", "1");
                if (p.length > 1 && !p[1].isEmpty()) push.putExtra("d", "{\"l\":\"" + p[1] + "\"}");
                top.startActivity(push);
            } else if (step.equals("alarm")) {
                AlarmManager am = (AlarmManager) top.getSystemService(Context.ALARM_SERVICE);
                // Only the earliest scheduled alarm is fired per step; a step with nothing
                // scheduled fails the run.
                ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
                if (alarm == null) throw new IllegalStateException("no alarm is scheduled");
                shadowOf(am).fireAlarm(alarm);
            } else if (step.equals("notification")) {
                NotificationManager nm = (NotificationManager) top.getSystemService(Context.NOTIFICATION_SERVICE);
                // The first posted notification is opened through its contentIntent, or through
                // its fullScreenIntent when it has none.
                Notification n = shadowOf(nm).getAllNotifications().get(0);
                (n.contentIntent != null ? n.contentIntent : n.fullScreenIntent).send();
            } else if (step.equals("allow") || step.equals("deny")) {
                // the user allows (or denies) what the screen asked the system for
                ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                if (asked == null) throw new IllegalArgumentException("no permission was asked for");
                // A new int array is all zeros, which equals PERMISSION_GRANTED, so for allow the
                // results stay granted.
                int[] results = new int[asked.requestedPermissions.length];
                if (step.equals("allow")) shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
                // This loop runs only for deny.
                for (String p : step.equals("deny") ? asked.requestedPermissions : new String[0]) {
                    // after a first refusal the system may ask again; after a second it does not
                    shadowOf(top.getPackageManager()).setShouldShowRequestPermissionRationale(p, denied.add(p));
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            }
            // One settle/follow round; a second round runs when the top screen changed, so the new
            // screen's startup work also completes.
            settle();
            follow();
            if (!stack.isEmpty() && stack.peek().get() != top) {
                settle(); // a new screen starts its services and asks its servers
                follow();
            }
            // A true result means the VOD service was given calls or recreated, so their effects
            // get another round.
            if (vod.run()) { // the VOD service's answers come on other threads too
                settle();
                follow();
            }
            // unbound counts the unbound connections not belonging to the VOD activity that were
            // already handled. Each new one is handled once by replacing the window service with a
            // fresh instance.
            if (shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().stream()
                    .filter(c -> !VodHost.isClient(c)).count() > unbound) {
                unbound++; // its last client unbound: Android ends the stream window service
                window.destroy();
                bindWindow();
            }
            show(step);
            while (asked < umcm.requests.size()) System.out.println("[umcm stand-in] " + umcm.requests.get(asked++));
            if (downloads) {
                File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
                // Sorted by path so the listing comes out in the same order on every run.
                Arrays.sort(files);
                for (File f : files) System.out.println("[downloads] " + f.getName() + " " + f.length() + " bytes");
            }
        }
    }

    /**
     * Permissions refused at least once during the run.
     */
    private final java.util.Set<String> denied = new java.util.HashSet<>();
    private boolean downloads;
    /**
     * How many umcm requests have already been printed.
     */
    private int asked;
    /**
     * The current RZStreamingWindow instance; it is replaced whenever its client unbinds.
     */
    private ServiceController<RZStreamingWindow> window;
    /**
     * How many unbound connections not belonging to the VOD activity were already handled.
     */
    private int unbound;

    /** The live player binds the stream window; Robolectric hands that bind (and only that one) the service's own binder. */
    private void bindWindow() {
        // The service is only created; the binder from its own onBind(null) is registered for the
        // window's intent. bindWindow runs again after each destroy to register a new instance.
        window = Robolectric.buildService(RZStreamingWindow.class).create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RZStreamingWindow.class),
                new ComponentName(app, RZStreamingWindow.class), window.get().onBind(null));
    }

    /**
     * VodService as Android runs it; Robolectric hands a bound client a null binder and runs no
     * started service. The service is created with its binder registered for bindService, and
     * run() gives it what the app sent it since the last call: onBind (the first bind), onRebind (a
     * bind after its client left), onStartCommand (each start), onUnbind (its client unbound); once
     * stopped and unbound it is destroyed, and a new one waits for the next bind.
     */
    public static final class VodHost {
        private final Application app = RuntimeEnvironment.getApplication();
        private final ComponentName name = new ComponentName(app, VodService.class);
        private ServiceController<VodService> service;
        /**
         * starts and unbinds are cursors into Robolectric's started-service and unbound-connection
         * lists; startId is the last id passed to onStartCommand. None of them is reset by create,
         * so they keep advancing across instances.
         */
        private int starts, unbinds, startId;
        /**
         * bound means a client is bound now, everBound means some client bound since this instance
         * was created, and stopped means a stop for VodService was seen.
         */
        private boolean bound, everBound, stopped;

        public VodHost() {
            create();
        }

        public VodService get() {
            return service.get();
        }

        static boolean isClient(ServiceConnection c) {
            // A connection counts as a VOD client when its class is nested in TwiceVodActivity,
            // such as an anonymous or inner ServiceConnection.
            return c.getClass().getEnclosingClass() == TwiceVodActivity.class;
        }

        private void create() {
            service = Robolectric.buildService(VodService.class).create();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VodService.class), name,
                    service.get().new TwiceVodServiceBinder());
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            // The running-services list is rebuilt with exactly one VodService entry, so any
            // earlier entry is replaced rather than duplicated.
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>(am.getRunningServices(Integer.MAX_VALUE));
            running.removeIf(r -> name.equals(r.service));
            ActivityManager.RunningServiceInfo vod = new ActivityManager.RunningServiceInfo();
            vod.service = name;
            running.add(vod);
            shadowOf(am).setServices(running);
            // Only the lifecycle flags are reset for the new instance.
            bound = everBound = stopped = false;
        }

        /** Returns whether the service was given anything. */
        public boolean run() {
            // A fingerprint compared at the end of run. For example, an unbound, never-bound
            // service with startId 0 gives 0, and after one bind it gives 0 + 1 + 2 = 3, so run
            // reports true.
            int given = startId + (bound ? 1 : 0) + (everBound ? 2 : 0);
            List<Intent> sent = shadowOf(app).getAllStartedServices(); // bindService records its intent here too
            for (; starts < sent.size(); starts++) {
                Intent i = sent.get(starts);
                if (!name.equals(i.getComponent())) continue;
                // An intent with an action is taken as a start; one without an action is taken as
                // a bind.
                if (i.getAction() != null) {
                    service.get().onStartCommand(i, 0, ++startId);
                } else if (!everBound) {
                    service.get().onBind(i);
                } else if (!bound) {
                    service.get().onRebind(i);
                }
                if (i.getAction() == null) bound = everBound = true;
            }
            List<ServiceConnection> left = shadowOf(app).getUnboundServiceConnections();
            for (; unbinds < left.size(); unbinds++) {
                // Only an unbind by a VOD client while bound calls onUnbind; other connections
                // just advance the cursor.
                if (bound && isClient(left.get(unbinds))) {
                    bound = false;
                    service.get().onUnbind(null);
                }
            }
            // Stops are drained only once the service was bound or started; once a stop is seen,
            // stopped stays true for this instance.
            for (Intent stop; (everBound || startId > 0) && (stop = shadowOf(app).getNextStoppedService()) != null; ) {
                stopped |= name.equals(stop.getComponent());
            }
            // A stopped service with no bound client is destroyed and recreated, and run reports
            // true regardless of the fingerprint.
            if (stopped && !bound) {
                service.destroy();
                create();
                return true;
            }
            return given != startId + (bound ? 1 : 0) + (everBound ? 2 : 0);
        }
    }

    private VideoStarter starter;
    /**
     * Set by the radio call and applied to every starter made afterwards.
     */
    private boolean radio;

    /** The umcm SDK called as the host calls it (README): local, room:N, chat:N, radio, stop. */
    private void sdk(String call, Activity top, UmcmServer umcm) {
        if (call.equals("radio")) {
            // radio only sets the mode; nothing plays until a later sdk call.
            radio = true;
            return;
        }
        // A new starter is made for every call except radio, with its callback tied to the current
        // top screen, so stop is called on this new starter. A call matching none of the cases
        // below still reaches play().
        starter = new VideoStarter(new PlayerCallBack(top));
        starter.setRadioMode(radio);
        if (call.equals("local")) {
            starter.setLivePlayer("bj1", "me").setLocal("127.0.0.1", String.valueOf(umcm.tcpPort()), "", "me");
        } else if (call.startsWith("room:")) {
            starter.setLivePlayer("bj1", "me").setRoomNumber(call.substring(5));
        } else if (call.startsWith("chat:")) {
            starter.setChatPlayer("bj1", "me", call.substring(5));
        } else if (call.equals("stop")) {
            starter.stop();
            return;
        }
        starter.play();
    }

    /**
     * Static because settle is static; it is assigned in start() before the first settle.
     */
    private static LiveServiceHost live;

    /** Lets the main looper run what the step posted, background replies included, while -Dsettle ms (default 2000) pass. */
    private static void settle() throws InterruptedException {
        // The wait runs in 25 ms rounds: the default 2000 ms gives 80 rounds, each running live,
        // the looper's next 25 ms, and 25 ms of real time for background threads. A value below 25
        // gives no rounds.
        for (long i = Long.getLong("settle", 2000) / 25; i > 0; i--) {
            live.run();
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    private void open(Intent intent) {
        // With CLEAR_TOP and a matching class already on the stack, every screen above it is
        // destroyed. With SINGLE_TOP as well, that instance gets the intent; otherwise it is
        // destroyed too and a new one is started.
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (clearTop && stack.stream().anyMatch(c -> c.get().getClass().getName().equals(intent.getComponent().getClassName()))) {
            while (!stack.peek().get().getClass().getName().equals(intent.getComponent().getClassName())) {
                stack.pop().pause().stop().destroy();
                startedWith.pop();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                stack.peek().newIntent(intent).resume();
                return;
            }
            stack.pop().pause().stop().destroy();
            startedWith.pop();
        }
        // setup() takes the new activity through create, start, resume and making it visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent.getComponent()), intent).setup();
        stack.push(c);
        startedWith.push(intent);
        lengthOfMedia(c.get());
        // The looper then runs for 300 ms, and anything the new screen started is opened at once.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the new screen runs for a moment
        follow();
    }

    /** Robolectric's VideoView plays nothing and knows no length: a screen that plays a URL is
     * given the length of the MP3 there, read with JLayer, so that its seek bar can be dragged. */
    private static void lengthOfMedia(Activity screen) {
        VideoView video = find(screen.getWindow().getDecorView(), VideoView.class);
        if (video == null || shadowOf(video).getVideoURIString() == null) return;
        float ms = 0;
        // ms_per_frame is summed over every frame. For example, MP3 frames at 44.1 kHz last about
        // 26.12 ms each, so 1000 frames give about 26122 ms.
        try (InputStream in = new URL(shadowOf(video).getVideoURIString()).openStream()) {
            Bitstream frames = new Bitstream(in);
            for (Header h; (h = frames.readFrame()) != null; frames.closeFrame()) ms += h.ms_per_frame();
        } catch (Exception e) {
            // On a failure the duration keeps whatever was summed before it, which may be 0.
            System.out.println("[media] " + e);
        }
        shadowOf(video).setDuration((int) ms);
    }

    /** Opens what the top activity started in this app, prints what it handed to other apps, and
     * returns a finished activity's result to the one below it. */
    private void follow() {
        while (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            if (top.isFinishing()) {
                // The finished screen's result goes, with the intent that started it, to the
                // screen below, which is then resumed. When nothing is left below, the app has
                // closed.
                ActivityController<? extends Activity> done = stack.pop();
                Intent intent = startedWith.pop();
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                System.out.println("[finished] " + done.get().getClass().getSimpleName() + " result " + code);
                if (stack.isEmpty()) return;
                shadowOf(stack.peek().get()).receiveResult(intent, code, data);
                stack.peek().resume();
                continue;
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            // Starts recorded on the application are checked when the top activity recorded none.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) return;
            ComponentName cn = next.getComponent();
            // Only explicit intents into this app's own package are opened; implicit intents and
            // those for other packages are only printed.
            if (cn != null && cn.getPackageName().equals(top.getPackageName())) {
                // The top screen is paused before the new one opens, unless it is already
                // finishing.
                if (!top.isFinishing()) stack.peek().pause();
                open(next);
            } else {
                System.out.println("[handed to another app] " + next.toUri(0));
            }
        }
    }

    /** Permissions that Android grants at install when the manifest asks for them; Robolectric grants none. */
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList("android.permission.INTERNET",
            "android.permission.WAKE_LOCK", "android.permission.FOREGROUND_SERVICE",
            "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK");

    /**
     * Android grants the manifest's normal permissions at install and creates its content providers
     * when the app starts; Robolectric does neither.
     */
    public static void androidStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A permission is granted only when the manifest requests it and it is on the
        // NORMAL_PERMISSIONS list.
        for (String asked : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (NORMAL_PERMISSIONS.contains(asked)) shadowOf((android.app.Application) app).grantPermissions(asked);
        }
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A manifest without providers gives null, which is treated as an empty array.
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            // the app's own providers get the application itself as their context, as on a device
            Class.forName(p.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance().attachInfo(app, p);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(ComponentName cn) {
        try {
            // An unknown class becomes an IllegalStateException, which ends the run.
            return (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String step) throws Exception {
        // Prints, in order: the view tree, new broadcasts, all notifications, new UMCM log lines,
        // floating windows, the latest toast and a showing dialog. It then saves a PNG.
        System.out.println("==== after " + step + " ====");
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        Activity top = stack.peek().get();
        View root = top.getWindow().getDecorView();
        System.out.println("screen: " + top.getClass().getSimpleName());
        print(root, "  ");
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (b.getAction() != null) System.out.println("[broadcast] " + b.getAction() + " " + b.getExtras());
        }
        // Cleared so that each broadcast is printed after one step only.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        NotificationManager nm = (NotificationManager) top.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("[notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        List<ShadowLog.LogItem> player = ShadowLog.getLogsForTag("UMCM");
        for (; logged < player.size(); logged++) System.out.println("[player] " + player.get(logged).msg);
        if (StandOutWindow.A.M() > 0) System.out.println("[floating windows] " + StandOutWindow.A.M());
        ShadowWindowManagerImpl windows = Shadow.extract(top.getSystemService(WindowManager.class));
        for (View w : windows.getViews()) {
            // Only window-manager views whose class lies under the app's own package prefix are
            // printed.
            if (!w.getClass().getName().startsWith("kr.co.braterex")) continue;
            System.out.println("[floating window] " + w.getClass().getSimpleName());
            print(w, "  ");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        // Reset so that the same toast is not printed again after the next step.
        ShadowToast.reset();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        // For example, with three screenshots already saved, step tap:btn@2 is saved as
        // 3-tap_btn_2.png.
        File png = new File(dir, (shown++) + "-" + step.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // A 60 %-opaque black layer dims the screen, and the dialog is drawn centred over it.
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void print(View v, String indent) {
        // An invisible view is skipped together with everything below it.
        if (v.getVisibility() != View.VISIBLE) return;
        String line = v.getClass().getSimpleName();
        if (v.getId() != View.NO_ID) {
            try {
                // A view whose id has no resource name is still printed, just without #name.
                line += " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line += " \"" + ((TextView) v).getText() + "\"";
        }
        if (v instanceof WebView) {
            line += " url=" + shadowOf((WebView) v).getLastLoadedUrl();
        }
        if (v instanceof VideoView) {
            VideoView video = (VideoView) v;
            line += " url=" + shadowOf(video).getVideoURIString() + (video.isPlaying() ? " playing " : " not playing ")
                    + video.getCurrentPosition() + "/" + video.getDuration() + " ms";
        }
        if (v instanceof StyledPlayerView && ((StyledPlayerView) v).getPlayer() != null) {
            Player p = ((StyledPlayerView) v).getPlayer();
            line += " url=" + (p.getCurrentMediaItem() == null ? null : p.getCurrentMediaItem().localConfiguration.uri)
                    + " state=" + p.getPlaybackState() + (p.isPlaying() ? " playing " : " not playing ")
                    + p.getCurrentPosition() + "/" + p.getDuration() + " ms speed " + p.getPlaybackParameters().speed;
        }
        if (v instanceof SeekBar) {
            line += " " + ((SeekBar) v).getProgress() + "/" + ((SeekBar) v).getMax();
        }
        // Only informative views get a line, yet children are always visited, at the same indent,
        // so the output is a flat list.
        if (v instanceof TextView || v instanceof WebView || v instanceof StyledPlayerView || v instanceof VideoView || v instanceof ProgressBar
                || v.getId() != View.NO_ID) {
            System.out.println(indent + line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    /** The left[0]-th view with this id below v (tests use it too). */
    public static View nth(View v, int id, int[] left) {
        // left is one counter shared across the whole pre-order walk. For @2, the first match
        // brings it to 1 and the second to 0, which is returned. A count of 0 or less never
        // reaches 0, so null comes back.
        if (v.getId() == id && --left[0] == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = nth(((ViewGroup) v).getChildAt(i), id, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of this type below v (tests use it too). */
    public static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first in child order and includes v itself; null comes back when
        // nothing matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
