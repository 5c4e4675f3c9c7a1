/*
 * Builds integer flag constants in declaration order from a shared counter that each
 * post-increment moves on. Each value therefore depends on the constant's position, and reordering
 * the lines changes the values.
 */
package app.sample;

public class BitFlags {
    private static int pendingFlags = 1;
    /**
     * FLAG_0 is 1, and the counter is not advanced here.
     */
    public static final int FLAG_0 = pendingFlags;
    /**
     * Shift binds tighter than |, and the post-increment uses the old counter. So 1 << 1 | 1 = 3,
     * then FLAG_2 = 5, FLAG_3 = 9 and FLAG_4 = 17.
     */
    public static final int FLAG_1 = 1 << pendingFlags++ | 1;
    public static final int FLAG_2 = 1 << pendingFlags++ | 1;
    public static final int FLAG_3 = 1 << pendingFlags++ | 1;
    public static final int FLAG_4 = 1 << pendingFlags++ | 1;
    /**
     * From here the values are plain powers of two, from FLAG_5 = 32 up to FLAG_17 = 131072, which
     * leaves the counter at 18.
     */
    public static final int FLAG_5 = 1 << pendingFlags++;
    public static final int FLAG_6 = 1 << pendingFlags++;
    public static final int FLAG_7 = 1 << pendingFlags++;
    public static final int FLAG_8 = 1 << pendingFlags++;
    public static final int FLAG_9 = 1 << pendingFlags++;
    public static final int FLAG_10 = 1 << pendingFlags++;
    public static final int FLAG_11 = 1 << pendingFlags++;
    public static final int FLAG_12 = 1 << pendingFlags++;
    public static final int FLAG_13 = 1 << pendingFlags++;
    public static final int FLAG_14 = 1 << pendingFlags++;
    public static final int FLAG_15 = 1 << pendingFlags++;
    public static final int FLAG_16 = 1 << pendingFlags++;
    public static final int FLAG_17 = 1 << pendingFlags++;
}
