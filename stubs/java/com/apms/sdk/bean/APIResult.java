/* Stand-in for the APMS push SDK (not served by any registry): the result of one API request. */
package com.apms.sdk.bean;

public class APIResult {
    private final boolean success;

    public APIResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
