/*
 * Holds a zero-filled 23-element int array and a 3 by 13 int table.
 */
package app.sample;

import java.lang.reflect.Array;

public class TableBuffer {
   public int[] samples = new int[23];
   public int[][] table = (int[][])Array.newInstance(int.class, new int[]{3, 13});
}
