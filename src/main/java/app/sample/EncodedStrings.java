package app.sample;

/**
 * Hidden-string helper. The strings are blank in this build, so it hands them on unchanged.
 */
public class EncodedStrings {
    public static String decodeString(String s) {
        return s;
    }
}
