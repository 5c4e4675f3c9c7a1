package app.sample;

/**
 * Hears one int value (a selected mode).
 */
public interface IntCallback {
    void onValue(int value);
}
