/*
 * Formats a URL from a decoded pattern using the host and command, and returns a RequestSender
 * built for that URL.
 */
package app.sample;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class RequestFactory {

    public static RequestSender createRequest(String host,String cmd) {
        String url = String.format(ValueListDecoder.decodeString(""),host,cmd);
        new StringRequest(Request.Method.GET,url, null, null);
        return new RequestSender(url);
    }
}
