/*
 * Stand-in for the APMS push SDK (not served by any registry): the settings object that the app
 * keeps as ActMain.mPmsSetting. It holds the push user that LoginPms registered on this device.
 */
package com.apms.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PushSetting {
    static final String PREFS = "apms";
    static final String USER_ID = "userId";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Drops the local push login data. */
    public void setLogOut(Activity activity) {
        prefs(activity).edit().remove(USER_ID).apply();
    }
}
