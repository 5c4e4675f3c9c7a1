package kr.welmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kr.co.braterex.twice.ui.live.service.LiveService;

/**
 * Android runs the Twice SDK's LiveService for the screen that binds it; Robolectric only hands a
 * registered binder to the connection. This keeps one real LiveService, as Android would: its own
 * binder answers LiveService's intents, the first bind's intent (with TWICE_LIVE_INFO) reaches
 * onBind, a later one onRebind after onUnbind, each started intent is a start command, the
 * service is listed as running, and it is destroyed once stopped and unbound. run() hands it what
 * its clients asked since the last call (the start command calls it while steps settle).
 */
public class LiveServiceHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LiveService> service;
    private boolean bound, unbound, stopped;
    private int starts;
    private List<ServiceConnection> unboundBefore = new ArrayList<>();

    public LiveServiceHost() {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // Android calls it only when a service dies
        create();
    }

    public LiveService service() {
        return service.get();
    }

    private void create() {
        service = Robolectric.buildService(LiveService.class).create();
        bound = unbound = stopped = false;
        try {
            Field binder = LiveService.class.getDeclaredField("binder");
            binder.setAccessible(true);
            ComponentName name = new ComponentName(app, LiveService.class);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LiveService.class), name,
                    (IBinder) binder.get(service.get()));
            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = name;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void run() {
        // only the live service's own intents are taken: the VOD screen's are the VOD host's
        for (Intent i; (i = shadowOf(app).peekNextStartedService()) != null && i.getComponent() != null
                && i.getComponent().getClassName().equals(LiveService.class.getName()); ) {
            shadowOf(app).getNextStartedService();
            if (i.getAction() != null) {
                service.withIntent(i).startCommand(0, ++starts);
            } else if (!bound) {
                bound = true;
                service.get().onBind(i);
            } else if (unbound) {
                unbound = false;
                service.get().onRebind(i);
            }
        }
        // the live screen binds twice with one connection (onCreate, onResume) and unbinds it once
        List<ServiceConnection> left = new ArrayList<>(shadowOf(app).getUnboundServiceConnections());
        left.removeIf(c -> !liveScreen(c));
        boolean clientLeft = !unboundBefore.containsAll(left);
        unboundBefore = left;
        if (bound && !unbound && clientLeft) {
            unbound = true;
            service.get().onUnbind(null);
        }
        for (Intent i; (bound || starts > 0) && (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped |= i.getComponent() != null && i.getComponent().getClassName().equals(LiveService.class.getName());
        }
        if (stopped && (!bound || unbound)) {
            service.destroy();
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of());
            create();
        }
    }

    /** A connection that the live screen holds. */
    private static boolean liveScreen(ServiceConnection c) {
        return c.getClass().getName().startsWith("kr.co.braterex.twice.ui.live.LiveActivity");
    }
}
