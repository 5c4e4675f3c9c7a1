/*
 * Decides whether the running device matches rules fetched over HTTP. The constructor records the
 * SDK level, manufacturer and model, and logs build details. fetchConfig sends a Volley GET and
 * hands the outcome to ConnectResponseListener or ErrorResponseListener, both built with this
 * checker and the callback. The static helpers let other classes set the fetched and compatible
 * flags and run matchesDevice on a JSON rule.
 */
package app.sample;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class DeviceInfoChecker {
    private static final String TAG = ValueListDecoder.decodeString("");
    private static final String LOG_TAG = "";
    /**
     * These are captured once at construction and compared in matchesDevice.
     */
    private final int sdkInt;
    private final String manufacturer;
    private final String model;
    /**
     * Both flags start as false and change only through the static setters.
     */
    private boolean fetched;
    private boolean compatible;

    public boolean isFetched() {
        return fetched;
    }

    public boolean isCompatible() {
        return compatible;
    }

    public static boolean setCompatible(DeviceInfoChecker checker, boolean compatible) {
        checker.compatible = compatible;
        return compatible;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static boolean matches(DeviceInfoChecker checker, JSONObject rule) {
        return checker.matchesDevice(rule);
    }

    public static boolean setFetched(DeviceInfoChecker checker, boolean fetched) {
        checker.fetched = fetched;
        return fetched;
    }

    public DeviceInfoChecker() {
        sdkInt = Build.VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        // These calls only log values and store nothing.
        Log.i(LOG_TAG, new StringBuilder().insert(0,
                ValueListDecoder.decodeString("")).append(System.getProperty(
                ValueListDecoder.decodeString(""))).append(
                ValueListDecoder.decodeString("")).append(Build.VERSION.INCREMENTAL).append(
                ValueListDecoder.decodeString("")).toString());
        Log.i(LOG_TAG, new StringBuilder().insert(0,
                ValueListDecoder.decodeString("")).append(Build.VERSION.SDK_INT).toString());
        Log.i(LOG_TAG, new StringBuilder().insert(0,
                ValueListDecoder.decodeString("")).append(Build.DEVICE).toString());
        Log.i(LOG_TAG, new StringBuilder().insert(0,
                ValueListDecoder.decodeString("")).append(Build.MODEL).append(
                ValueListDecoder.decodeString("")).append(Build.PRODUCT).append(
                ValueListDecoder.decodeString("")).toString());
        Log.i(LOG_TAG, new StringBuilder().insert(0,
                ValueListDecoder.decodeString("")).append(Build.MANUFACTURER).toString());
    }

    public void fetchConfig(Context context, ResultCallback callback) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ValueListDecoder.decodeString(""), new ConnectResponseListener(this, callback), new ErrorResponseListener(this, callback));
        // Each call creates a new Volley request queue. Volley delivers responses through the
        // listeners on the main thread.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
    }

    private boolean matchesDevice(JSONObject rule) {
        // optInt and optString return the defaults when a key is missing, and a default acts as a
        // wildcard for that field.
        int sdkVersion = rule.optInt(ValueListDecoder.decodeString(""), 0);
        String modelMatch = rule.optString(ValueListDecoder.decodeString(""), "");
        String brandMatch = rule.optString(ValueListDecoder.decodeString(""), "");

        // For example, a rule with SDK 28 fails on an SDK 30 device. A rule that sets only a brand
        // matches any device whose manufacturer equals it exactly.
        if (sdkVersion != 0 && sdkVersion != sdkInt) {
            return false;
        }

        // equals is case-sensitive, so a model that differs only in letter case fails.
        if (!modelMatch.isEmpty() && !modelMatch.equals(model)) {
            return false;
        }

        if (!brandMatch.isEmpty() && !brandMatch.equals(manufacturer)) {
            return false;
        }

        // The method reaches true only when every field the rule sets has matched.
        return true;
    }

}
