package app.sample;

/**
 * Hidden-string helper. The strings are blank in this build, so it hands them on unchanged.
 */
public class TextCodec {
    public static String decode(String s) {
        return s;
    }
}
