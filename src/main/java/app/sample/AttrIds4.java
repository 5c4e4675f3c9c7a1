/*
 * Holds ten integer attribute ids and a named position for each, all set once in the static
 * initializer, so attrIds[threeIndex] reads the fourth id.
 */
package app.sample;

public final class AttrIds4 {
    public static int[] attrIds;
    public static int nineIndex;
    public static int oneIndex;
    public static int sixIndex;
    public static int eightIndex;
    public static int threeIndex;
    public static int twoIndex;
    public static int fiveIndex;
    public static int sevenIndex;
    public static int fourIndex;
    public static int zeroIndex;

    static {
        // The ids are consecutive, so each entry equals the first plus its position, and each
        // index field holds the matching position.
        attrIds = new int[]{
                2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188};
        zeroIndex = 0;
        oneIndex = 1;
        twoIndex = 2;
        threeIndex = 3;
        fourIndex = 4;
        fiveIndex = 5;
        sixIndex = 6;
        sevenIndex = 7;
        eightIndex = 8;
        nineIndex = 9;
    }
}
