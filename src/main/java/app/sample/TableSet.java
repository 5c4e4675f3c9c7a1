/*
 * Pairs two int arrays; the no-argument constructor allocates zero-filled arrays of 23 and 14
 * entries.
 */
package app.sample;

public class TableSet {
    public int[] primary;
    public int[] secondary;

    public TableSet(int[] primary, int[] secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public TableSet() {
        this.primary = new int[23];
        this.secondary = new int[14];
    }

}
