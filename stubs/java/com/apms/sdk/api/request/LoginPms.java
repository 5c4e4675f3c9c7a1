/*
 * Stand-in for the APMS push SDK (not served by any registry): binds the device's push
 * registration to a user id. There is no push server here, so it records the user on the device.
 */
package com.apms.sdk.api.request;

import android.content.Context;

import com.apms.sdk.PushSetting;
import com.apms.sdk.bean.APIResult;

public class LoginPms {
    public interface Callback {
        void response(APIResult result, String middle, String dst, String extra);
    }

    private final Context context;

    public LoginPms(Context context) {
        this.context = context;
    }

    public void request(String userId, Callback callback) {
        boolean ok = userId != null && !userId.isEmpty();
        if (ok) PushSetting.prefs(context).edit().putString("userId", userId).apply();
        if (callback != null) callback.response(new APIResult(ok), null, null, null);
    }
}
