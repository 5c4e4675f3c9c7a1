/*
 * Volley response handler for a device compatibility lookup: it parses the reply as JSON, scans
 * one array for an entry that DeviceInfoChecker.matches accepts, records the outcome on the
 * checker and reports it through the callback. Whether the reply matches, has no match or fails to
 * parse, the checker is marked compatible; only a matching entry sets the fetched flag.
 */
package app.sample;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectResponseListener implements Response.Listener<String> {
    public final DeviceInfoChecker session;
    public final ResultCallback callback;

    public ConnectResponseListener(DeviceInfoChecker session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            Log.i(DeviceInfoChecker.getLogTag(), new StringBuilder(XorStringDecoderB.decode("")).append(response).toString());
            JSONObject json = new JSONObject(response);
            JSONArray array = json.getJSONArray(BlockBuilder.decode(""));
            for (int i = 0; i < array.length(); i++) {
                // The first matching entry wins and the return skips the remaining entries.
                if (DeviceInfoChecker.matches(session, array.getJSONObject(i))) {
                    DeviceInfoChecker.setCompatible(session, true);
                    DeviceInfoChecker.setFetched(session, true);
                    callback.onResult(session);
                    return;
                }
            }
            // Reached for an empty array or when no entry matches.
            DeviceInfoChecker.setCompatible(session, true);
            DeviceInfoChecker.setFetched(session, false);
            callback.onResult(session);
        } catch (Exception e) {
            // Malformed JSON or a missing array key ends up here and gets the same outcome as no
            // match.
            e.printStackTrace();
            DeviceInfoChecker.setCompatible(session, true);
            DeviceInfoChecker.setFetched(session, false);
            callback.onResult(session);
        }
    }
}
