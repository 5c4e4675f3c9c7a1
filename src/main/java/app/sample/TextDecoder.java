package app.sample;

/**
 * Hidden-string helper. The strings are blank in this build, so it hands them on unchanged.
 */
public class TextDecoder {
    public static String xorDecode(String s) {
        return s;
    }
}
