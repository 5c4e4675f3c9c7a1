package app.sample;

/**
 * Session-wide helpers of the player: the connection, its sends and the stop request.
 */
public class AppHelper {
    private static volatile boolean stopRequested;

    /** Asks the running session to stop sending; a reconnect is no longer attempted. */
    public static void stopSending() {
        stopRequested = true;
    }

    public static boolean isStopRequested() {
        return stopRequested;
    }
}
