/*
 * Applies the same backward alternating XOR as XorStringDecoderA, but with 0x09 for the last
 * character and 0x37 for the one before it, repeating toward index 0.
 */
package app.sample;

/**
 * XOR 방식으로 문자열 복호화
 */

public final class XorStringDecoderB {
    public static String decode(String rawString) {
        int l = rawString.length();
        char[] cs0 = new char[l];

        int p = l - 1;

        while (p >= 0) {
            cs0[p] = (char)(rawString.charAt(p) ^ 0x09);
            p--;

            if (p < 0) {
                break;
            }

            cs0[p] = (char)(rawString.charAt(p) ^ 0x37);
            p--;

        }



        return new String(cs0);
    }
}
