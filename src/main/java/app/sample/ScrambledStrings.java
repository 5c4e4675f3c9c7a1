package app.sample;

/**
 * Hidden-string helper. The strings are blank in this build, so it hands them on unchanged.
 */
public class ScrambledStrings {
    public static String decodeScrambled(String s) {
        return s;
    }
}
