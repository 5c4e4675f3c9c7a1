/* Stand-in for the APMS push SDK (not served by any registry): unbinds the push user of this device. */
package com.apms.sdk.api.request;

import android.content.Context;

import com.apms.sdk.PushSetting;
import com.apms.sdk.bean.APIResult;

public class LogoutPms {
    public interface Callback {
        void response(APIResult result, String middle, String dst, String extra);
    }

    private final Context context;

    public LogoutPms(Context context) {
        this.context = context;
    }

    public void request(Callback callback) {
        PushSetting.prefs(context).edit().remove("userId").apply();
        if (callback != null) callback.response(new APIResult(true), null, null, null);
    }
}
