/* Stand-in for the APMS push SDK (not served by any registry): a received push, read from its extras. */
package com.apms.sdk.bean;

import android.os.Bundle;

public class PushMsg {
    public String notiTitle;
    public String notiMsg;
    public String msgType;
    public String msgId;

    public PushMsg(Bundle extras) {
        if (extras == null) return;
        notiTitle = extras.getString("notiTitle");
        notiMsg = extras.getString("notiMsg");
        msgType = extras.getString("msgType");
        msgId = extras.getString("msgId");
    }
}
