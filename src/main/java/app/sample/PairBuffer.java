/*
 * Holds two preallocated SlotPair entries and two integer indexes that start at zero.
 */
package app.sample;

public class PairBuffer {
    public PairBuffer() {
        entries = new SlotPair[2];
        entries[0] = new SlotPair();
        entries[1] = new SlotPair();
    }

    public int indexA = 0;
    public int indexB = 0;
    public SlotPair[] entries;
}
