/*
 * Holds device fields and a string decoder that XORs characters with two alternating keys.
 */
package app.sample;

public class DeviceInfo {
    public String model;
    public String version;
    public String imei;
    public String name;
    public String brand;
    public int platform;

    /**
     * Walks backwards from the last character, XORing it with 'y' and the one before it with 'X',
     * alternating; for length 3, indexes 2 and 0 use 'y' and index 1 uses 'X'.
     */
    public static String decodeXor(String s) {
        char[] xorDst = new char[s.length()];
        int size = s.length();
        for (int i = size - 1; i >= 0; i--) {
            xorDst[i] = ((char) ((char) s.charAt(i) ^ 'y'));
            i--;
            if (i < 0) {
                break;
            }
            xorDst[i] = ((char) ((char) s.charAt(i) ^ 'X'));
        }
        return new String(xorDst);
    }
}
