package app.sample;

/**
 * Debug log of the packet senders; prints nothing, like util.L.
 */
public class DebugLog {
    public static void print(String message) {
    }
}
