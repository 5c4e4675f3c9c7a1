/*
 * Handles a failed Volley request for connection info by reporting GET_CONNECT_INFO_FAIL to the
 * PlayerController singleton's state listener and then stopping the player. Every branch does the
 * same two steps through PlayerController.getInstance(), not through the controller passed to the
 * constructor.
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

import umcm.player.player.PlayerController;
import umcm.player.player.PlayerState;

public class ConnectErrorListener implements Response.ErrorListener {
    public final PlayerController controller;

    public ConnectErrorListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the six listed error classes are handled; a VolleyError of any other class falls
        // through and nothing happens. In Volley, NoConnectionError extends NetworkError, so both
        // checks would match it, and the earlier one wins.
        if (error instanceof TimeoutError) {
            // The state is reported before stop() is called, so listeners see the failure before
            // the player shuts down.
            PlayerController.getInstance().getStateListener().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            PlayerController.getInstance().stop();
            return ;
        } else if (error instanceof NoConnectionError) {
            PlayerController.getInstance().getStateListener().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            PlayerController.getInstance().stop();
            return ;
        } else if (error instanceof AuthFailureError) {
            PlayerController.getInstance().getStateListener().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            PlayerController.getInstance().stop();
            return;
        } else if (error instanceof ServerError) {
            PlayerController.getInstance().getStateListener().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            PlayerController.getInstance().stop();
            return;
        } else if (error instanceof NetworkError) {
            PlayerController.getInstance().getStateListener().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            PlayerController.getInstance().stop();
            return;
        } else if (error instanceof ParseError) {
            PlayerController.getInstance().getStateListener().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            PlayerController.getInstance().stop();
            return;
        }
    }
}
