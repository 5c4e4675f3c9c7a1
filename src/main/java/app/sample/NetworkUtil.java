/*
 * Two static helpers: a per-character transform applied to input strings, and a check of whether
 * Wi-Fi or mobile data is connected.
 */
package app.sample;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Walks from the last character backwards in pairs, XORing the later character of each pair
     * with 0x23 and the earlier one with 0x9, so parity counts from the end: for length 4,
     * positions 3 and 1 use 0x23 and positions 2 and 0 use 0x9; for length 3, positions 2 and 0
     * use 0x23.
     */
    public static String decodeString(String value) {
        char[] chars = new char[value.length()];
        int index;

        for (index = value.length() - 1; index >= 0; index--) {
            char ch = value.charAt(index);
            char ret = (char)(ch ^ 0x23);  // 0x23

            chars[index] = ret;

            index--;
            if (index < 0) break;

            ch = value.charAt(index);
            ret = (char)(ch ^ 0x9); // 0x9

            chars[index] = ret;
        }

        String result = new String(chars);
        return result;
    }

    /**
     * To check whether there is any connected network
     * 检查是否有网络连入
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(StringDecoder.decode(""));
        boolean wifiAvailable = false;
        boolean wifiConnected = false;

        // Any exception, such as a null NetworkInfo on a device without that radio, leaves the
        // network counted as disconnected; the mobile check below works the same way.
        try {
            // Wifi
            NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // check is available network
            wifiAvailable = activeNetInfo.isAvailable();
            // check is connected
            wifiConnected = activeNetInfo.isConnected();
        } catch (Exception e) {
            wifiConnected = false;
        }

        boolean mobileAvailable = false;
        boolean mobileConnected = false;

        try {
            // mobile Data Network
            NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // check is available network
            mobileAvailable = activeNetInfo.isAvailable();
            // check is connected
            mobileConnected = activeNetInfo.isConnected();
        } catch (Exception e) {
            mobileConnected = false;
        }

        // Either network counts only when it is both available and connected.
        if ((wifiAvailable && wifiConnected) || (mobileAvailable && mobileConnected)) {
            return true;
        } else {
            return false;
        }
    }
}
