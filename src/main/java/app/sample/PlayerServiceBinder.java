package app.sample;

import android.os.Binder;

import rz.window.RZStreamingWindow;

/**
 * The binder of the stream window service: hands the service to the player screen.
 */
public class PlayerServiceBinder extends Binder {
    private final RZStreamingWindow service;

    public PlayerServiceBinder(RZStreamingWindow service) {
        this.service = service;
    }

    public RZStreamingWindow getService() {
        return service;
    }
}
