/*
 * Holds two Counters built up front and four int values starting at zero.
 */
package app.sample;

public class SlotPair {
    public Counters[] slots = new Counters[2];
    public int[] values = new int[4];

    public SlotPair() {
        this.slots[0] = new Counters();
        this.slots[1] = new Counters();
    }
}
