/*
 * Handles a failed Volley request for chat connection info. For timeout, no-connection,
 * auth-failure, server, network and parse errors it reports GET_CONNECT_INFO_FAIL to the chat
 * holder's starter delegate and then closes the screen. Any other VolleyError subtype is ignored.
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

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

public class ChatConnectErrorListener implements Response.ErrorListener {
	/**
	 * The constructor stores this, but onErrorResponse reaches the chat holder through the static
	 * ChatModeController.getChatHolder() instead.
	 */
	public final ChatModeController controller;

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error instanceof TimeoutError) {
			// The (Object[]) null cast passes a null varargs array, not an array holding one null
			// element; the state is reported before the screen closes.
			ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, (Object[]) null);
			ChatModeController.getChatHolder().closeScreen();
		} else if (error instanceof NoConnectionError) {
			ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, (Object[]) null);
			ChatModeController.getChatHolder().closeScreen();
		} else if (error instanceof AuthFailureError) {
			ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, (Object[]) null);
			ChatModeController.getChatHolder().closeScreen();
		} else if (error instanceof ServerError) {
			ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, (Object[]) null);
			ChatModeController.getChatHolder().closeScreen();
		} else if (error instanceof NetworkError) {
			ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, (Object[]) null);
			ChatModeController.getChatHolder().closeScreen();
		} else if (error instanceof ParseError) {
			ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, (Object[]) null);
			ChatModeController.getChatHolder().closeScreen();
		}

	}

	public ChatConnectErrorListener(ChatModeController controller) {
		this.controller = controller;
	}
}
