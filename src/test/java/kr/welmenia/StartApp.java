package kr.welmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric, follows
 * the activities it starts, runs the steps given as -Dsteps (comma-separated: "tap:viewIdName",
 * "url:address" handed to the WebView's client as a tapped link, "back", "allow" the permissions
 * the screen asked for), and after each step
 * prints what the screen shows and saves it as a PNG in -Dscreens (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedWith = new ArrayDeque<>();
    private int shown;

    @Test
    public void start() throws Exception {
        androidStart();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(",")) {
            if (step.isBlank()) continue;
            Activity top = stack.peek().get();
            if (step.startsWith("tap:")) {
                int id = top.getResources().getIdentifier(step.substring(4), "id", top.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                View v = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                        ? dialog.findViewById(id) : top.findViewById(id);
                if (v == null) throw new IllegalArgumentException("no view " + step.substring(4));
                v.performClick();
            } else if (step.startsWith("url:")) {
                String url = step.substring(4);
                WebView web = find(top.getWindow().getDecorView(), WebView.class);
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                    web.loadUrl(url);
                }
            } else if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.equals("allow")) {
                // the user allows what the screen asked the system for
                ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                if (asked == null) throw new IllegalArgumentException("no permission was asked for");
                shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            // answers from servers arrive on other threads: give them -Dsettle ms (default 2000)
            long until = System.currentTimeMillis() + Long.getLong("settle", 2000);
            do {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            } while (System.currentTimeMillis() < until);
            follow();
            show(step);
        }
    }

    private void open(Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent.getComponent()), intent).setup();
        stack.push(c);
        startedWith.push(intent);
        follow();
    }

    /** Opens what the top activity started in this app, prints what it handed to other apps, and
     * returns a finished activity's result to the one below it. */
    private void follow() {
        while (!stack.isEmpty()) {
            Activity top = stack.peek().get();
            if (top.isFinishing()) {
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
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) return;
            ComponentName cn = next.getComponent();
            if (cn != null && cn.getPackageName().equals(top.getPackageName())) {
                stack.peek().pause();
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
        for (String asked : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (NORMAL_PERMISSIONS.contains(asked)) shadowOf((android.app.Application) app).grantPermissions(asked);
        }
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            // the app's own providers get the application itself as their context, as on a device
            Class.forName(p.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance().attachInfo(app, p);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(ComponentName cn) {
        try {
            return (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String step) throws Exception {
        System.out.println("==== after " + step + " ====");
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        Activity top = stack.peek().get();
        View root = top.getWindow().getDecorView();
        System.out.println("screen: " + top.getClass().getSimpleName());
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, (shown++) + "-" + step.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String line = v.getClass().getSimpleName();
        if (v.getId() != View.NO_ID) {
            try {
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
        if (v instanceof TextView || v instanceof WebView || v.getId() != View.NO_ID) {
            System.out.println(indent + line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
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
