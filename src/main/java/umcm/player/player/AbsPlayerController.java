package umcm.player.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that runs a viewing's chat: it sends what the user does to the chat server and shows
 * what the server sends. {@link PlayerController} (live) and ChatModeController (chat only).
 */
public abstract class AbsPlayerController extends FrameLayout {

	public AbsPlayerController(Context context) {
		super(context);
	}

	public abstract void sendConsultRequest(String name, String serverUrl, String proxyPath);

	public abstract void deleteConsultMessage(int index);

	public abstract void showMessage(String message);

	public abstract void showChatMessage(int type, String senderPath, String text);

	public abstract void showIconMacro(String senderName, int icon);

	public abstract void sendEnqueteAnswer(int index);

	/** A notice of the session (e.g. on entering the room): shown in the chat list. */
	public void showNotice(String notice) {
		showMessage(notice);
	}

	/** The server refused a chat line (status other than 100): its answer is shown. */
	public void onChatLineRefused(int code, String name, String session) {
		showMessage(session);
	}
}
