/*
 * The static decode XORs each character with one of two keys, alternating backwards from the end
 * of the string; the three instance fields take no part in it.
 */
package app.sample;

/**
 * XOR 방식으로 문자열 복호화
 */
public class XorStringDecoderA {
    public String firstText;
    public String secondText;
    public String thirdText;

    public static String decode(String rawString) {

        int l = rawString.length();
        char[] cs0 = new char[l];

        int p = l - 1;

        // The key depends on distance from the end: for length 3, index 2 uses 0x4b, index 1 uses
        // 0x04, and index 0 uses 0x4b.
        while (p >= 0) {
            cs0[p] = (char)(rawString.charAt(p) ^ 0x4b);
            p--;

            // This check stops odd-length strings after index 0 so that index -1 is never read.
            if (p < 0) {
                break;
            }

            cs0[p] = (char)(rawString.charAt(p) ^ 0x04);
            p--;

        }



        return new String(cs0);
    }
}
