package app.sample;

import android.app.Activity;

/**
 * The running player: its controller, or the activity that shows it, so that a stop can close it.
 */
public class PlayerSessionHolder {
    private static final PlayerSessionHolder INSTANCE = new PlayerSessionHolder();

    Runnable playerStopper;
    Activity activity;

    public static PlayerSessionHolder getInstance() {
        return INSTANCE;
    }

    public boolean hasPlayerController() {
        return playerStopper != null;
    }

    public void stopPlayer() {
        Runnable stopper = playerStopper;
        playerStopper = null;
        if (stopper != null) stopper.run();
    }

    public boolean hasActivity() {
        return activity != null;
    }

    public void finishActivity() {
        Activity a = activity;
        activity = null;
        if (a != null) a.finish();
    }
}
