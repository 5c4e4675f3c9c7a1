package app.sample;

/**
 * Debug log of the player; prints nothing, like util.L.
 */
public class Logger {
    public static void info(String message) {
    }
}
