package app.sample;

import android.app.Activity;

import umcm.player.player.PlayerController;

/**
 * The running player: the session it was started with, its controller, or the activity that
 * shows it, so that a stop can close it.
 */
public class PlayerSessionHolder {
    private static final PlayerSessionHolder INSTANCE = new PlayerSessionHolder();

    ConnectionInfo info;
    PlayerController controller;
    Activity activity;

    public static PlayerSessionHolder getInstance() {
        return INSTANCE;
    }

    public ConnectionInfo getInfo() {
        return info;
    }

    /** A screen of the player opened, with its controller (or null). */
    public void setRunning(Activity activity, PlayerController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /** This screen closed: it is no longer the running one. */
    public void closed(Activity closed) {
        if (activity == closed) {
            activity = null;
            controller = null;
        }
    }

    public boolean hasPlayerController() {
        return controller != null;
    }

    public void stopPlayer() {
        PlayerController c = controller;
        controller = null;
        if (c != null) c.stop();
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
