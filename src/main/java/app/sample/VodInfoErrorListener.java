/*
 * Volley error callback that reports GET_VOD_INFO_FAIL to the delegate held by the given
 * ConnectionInfo.
 */
package app.sample;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import umcm.player.player.PlayerState;

/**
 * VOD 정보 조회 에러 이벤트를 처리하는 콜백
 */

public class VodInfoErrorListener implements Response.ErrorListener {

    /**
     * Only the delegate field of this object is read here.
     */
    public final ConnectionInfo callback;

    public VodInfoErrorListener(ConnectionInfo callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every branch, including the final else, sends the same GET_VOD_INFO_FAIL with a null
        // second argument. The order would matter only if the branches differed, since Volley's
        // NoConnectionError is a subclass of NetworkError and is tested first.
        if (error instanceof TimeoutError) {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        } else if (error instanceof NoConnectionError) {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        } else if (error instanceof AuthFailureError) {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        } else if (error instanceof ServerError) {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        } else if (error instanceof NetworkError) {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        } else if (error instanceof ParseError) {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        } else {
            callback.delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
        }
    }
}
