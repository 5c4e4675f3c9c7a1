package app.sample;

/**
 * A request to one address of the server (RequestFactory). Its hidden-string helper hands the
 * blank strings on unchanged.
 */
public class RequestSender {
    public final String url;

    public RequestSender(String url) {
        this.url = url;
    }

    public static String unscramble(String s) {
        return s;
    }
}
