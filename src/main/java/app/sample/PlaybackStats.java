/*
 * Holder for playback statistics; toString formats mean, maxValue, peak, total and ratio with a
 * decoded pattern.
 */
package app.sample;

import java.util.Locale;

public class PlaybackStats {
    public double mean;
    public double total;
    public double maxValue;
    public float ratio;
    public int count;
    public boolean active;
    public double peak;
    public int limit;
    public int width;
    public int height;

    @Override
    public String toString() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, ObfuscationUtils.xorDecode(""),
                mean, maxValue, peak, total, ratio);
    }
}
