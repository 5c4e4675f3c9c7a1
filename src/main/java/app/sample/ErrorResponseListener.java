package app.sample;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The device list could not be had: the device counts as compatible, the list as not fetched.
 */
public class ErrorResponseListener implements Response.ErrorListener {
    public final DeviceInfoChecker session;
    public final ResultCallback callback;

    public ErrorResponseListener(DeviceInfoChecker session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DeviceInfoChecker.setCompatible(session, true);
        DeviceInfoChecker.setFetched(session, false);
        callback.onResult(session);
    }
}
