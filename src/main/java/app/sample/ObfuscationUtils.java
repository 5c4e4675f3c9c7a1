/*
 * Holds a bit-mask test and an XOR string decoder that alternates two keys, working from the
 * string's end backward.
 */
package app.sample;

public class ObfuscationUtils {
    public static boolean hasFlag(int i, int i2) {
        // hasFlag(6, 4) is true; hasFlag(6, 5) is false, since 6 & 5 is 4.
        return (i & i2) == i2;
    }

    public static String xorDecode(String s) {
        char[] array = new char[s.length()];
        for (int i = s.length() - 1; i >= 0; i--) {
            array[i] = (char) (s.charAt(i) ^ 89);
            i--;
            if (i < 0) {
                break;
            }
            array[i] = (char) (s.charAt(i) ^ 34);
        }
        return new String(array);
    }
}
