/*
 * Holds shared settings: a retry limit, a debug switch, a separator and strings that codec calls
 * produce when the class loads.
 */
package app.sample;

public final class AppConstants {
    public static final int MAX_RETRIES = 11;
    public static final boolean DEBUG = false;
    public static final String BASE_URL = StringCodec.decode("");
    public static final String API_KEY = TextCodec.decode("");
    public static final String SEPARATOR = "";
    public static final String TOKEN = StringCodec.decode("");

}
