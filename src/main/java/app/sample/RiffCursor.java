/*
 * Pairs a RiffFile with offset and position counters that both start at zero.
 */
package app.sample;

import javazoom.jl.converter.RiffFile;

public class RiffCursor {
    public final RiffFile riffFile;
    public int mOffset;
    public int mPosition;

    public RiffCursor(RiffFile riffFile) {
        this.riffFile = riffFile;
        this.mOffset = 0;
        this.mPosition = 0;
    }
}
