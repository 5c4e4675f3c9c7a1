/*
 * Builds the live player's chat column in code and carries chat traffic between the view and the
 * holder's connection. The constructor stores itself and the holder in static fields and in
 * SampleState, so the static helpers and other classes reach the most recently built controller.
 * connect() must come after construction, since it reads host and port from that holder.
 * Connection events come back through handle(), server output arrives through the show callbacks
 * and is posted to the UI thread as tasks, and user input leaves through the static send helpers,
 * each handing the holder to a command class.
 */
package umcm.player.player;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import app.sample.AppHelper;
import app.sample.Callback;
import app.sample.EnqueteAnswerCommand;
import app.sample.ChatEvent;
import app.sample.CommandDispatcher;
import app.sample.ConsultRequestHandler;
import app.sample.DeleteConsultMessage;
import app.sample.MediaModel;
import app.sample.PlayerChatMessageTask;
import app.sample.PlayerMessageTask;
import app.sample.ChatLineCommand;
import app.sample.NetworkErrorTask;
import app.sample.PlayerHost;
import app.sample.PlayerMacroListener;
import app.sample.PlayerRefresher;
import app.sample.PlayerTicker;
import app.sample.RequestManager;
import app.sample.SampleState;
import app.sample.IconMacroCommand;
import umcm.common.EnqueteInfo;
import umcm.player.AbsStarterDelegate;
import umcm.player.LiveSet;
import umcm.player.chat.MacroButtonFormat;
import umcm.player.chat.MacroChatLayout;

/**
 * The chat of the live player (PlayerActivity): the chat list, the input with its send button and
 * the host's macro buttons. It connects to the chat server and logs in once connected; a dropped
 * connection logs in again after 1 s unless a stop was asked for.
 */
public class PlayerController extends AbsPlayerController implements Callback {
	/**
	 * Set by each constructor call, so it names the latest controller; getInstance returns null
	 * until one is built.
	 */
	private static PlayerController instance;
	private static PlayerHost<MediaModel, PlayerController> playerHolder;

	/**
	 * Adapter behind the chat ListView; other classes reach it only through the two static getters
	 * below.
	 */
	private final ArrayAdapter<Spanned> messages;
	private final EditText input;

	public PlayerController(Context context, PlayerHost<MediaModel, PlayerController> holder) {
		super(context);
		instance = this;
		playerHolder = holder;
		SampleState.setPlayerHolder(holder);
		// One vertical column: the list takes all leftover height (height 0, weight 1), then the
		// macro bar, then the input row.
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(context);
		messages = new ArrayAdapter<Spanned>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(messages);
		column.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		column.addView(new MacroChatLayout(context, holder.getStarterDelegate().getMacroButtonFormatList(), new PlayerMacroListener(this)));
		LinearLayout row = new LinearLayout(context);
		input = new EditText(context);
		// Width 0 with weight 1 lets the input take the row's width left beside the send button.
		row.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(android.R.string.ok);
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input is cleared after every tap, even when sendChatMessage drops an empty
				// line.
				sendChatMessage(PlayerController.this, input.getText().toString());
				input.setText("");
			}
		});
		row.addView(send);
		column.addView(row);
		addView(column);
		// post queues the ticker on the view's UI queue, so it first runs after this constructor
		// has returned.
		post(new PlayerTicker(this));
	}

	/** Connects to the chat server of the holder (host, port). */
	public void connect() {
		// The listener is set again on every call, including each reconnect posted by handle().
		RequestManager.setListener(CommandDispatcher.getInstance());
		// With no host or port there is nothing to connect to, so the delegate gets
		// GET_CONNECT_INFO_FAIL and the screen closes without an attempt.
		if (playerHolder.getChatHost() == null || playerHolder.getChatPort() == null) {
			playerHolder.getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
			playerHolder.closeScreen();
			return;
		}
		// This controller is passed as the Callback, so connection events come back to handle().
		AppHelper.connect(getContext(), playerHolder.getChatHost(), playerHolder.getChatPort(), this);
	}

	@Override
	public void handle(ChatEvent event) {
		switch (event) {
		case CONNECTED:
			AppHelper.onChatConnected();
			break;
		// isStopRequested is read once, when the event arrives; the posted runnable then calls
		// connect() unconditionally, which closes the screen if host or port has become null.
		case DISCONNECTED:
			if (!AppHelper.isStopRequested()) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						connect();
					}
				}, 1000);
			}
			break;
		// runOnUiThread runs the task at once when already on the UI thread and queues it
		// otherwise; the cast needs the view's context to be an Activity.
		case NETWORK_ERROR:
			((Activity) getContext()).runOnUiThread(new NetworkErrorTask(this));
			break;
		default:
			break;
		}
	}

	/** The stream of the room changed (RoomStateHandler): the player is refreshed. */
	public void update() {
		// idChanged is a one-shot flag cleared before the refresh is posted: two update calls
		// after one change post a single PlayerRefresher.
		if (SampleState.idChanged) {
			SampleState.idChanged = false;
			post(new PlayerRefresher((PlayerActivity) getContext()));
		}
	}

	public void setInputText(String text) {
		input.setText(text);
	}

	/** The host's delegate. */
	public AbsStarterDelegate getStateListener() {
		return playerHolder.getStarterDelegate();
	}

	/** The viewing stops: the connection closes and the screen closes. */
	public void stop() {
		AppHelper.stop();
		playerHolder.closeScreen();
	}

	@Override
	public void sendConsultRequest(String name, String serverUrl, String proxyPath) {
		ConsultRequestHandler.sendRequest(playerHolder, name, serverUrl, proxyPath, 0);
	}

	@Override
	public void deleteConsultMessage(int index) {
		DeleteConsultMessage.sendDeleteRequest(playerHolder, index);
	}

	@Override
	public void showMessage(String message) {
		// compareToIgnoreCase("") is 0 only for an empty string, so an empty message posts no
		// task; a null message throws here.
		if (message.compareToIgnoreCase("") == 0) return;
		((Activity) getContext()).runOnUiThread(new PlayerMessageTask(this, message, null));
	}

	@Override
	public void showChatMessage(int type, String senderPath, String text) {
		// The same empty-text guard as showMessage.
		if (text.compareToIgnoreCase("") == 0) return;
		((Activity) getContext()).runOnUiThread(new PlayerChatMessageTask(this, text, null));
	}

	@Override
	public void showIconMacro(String senderName, int icon) {
		// Shows the first icon-type format whose iconType equals the received icon. Every
		// occurrence of the text returned by LiveSet.decryptString is replaced with senderName. A
		// null list or no match shows nothing.
		List<MacroButtonFormat> formats = playerHolder.getStarterDelegate().getMacroButtonFormatList();
		if (formats == null) return;
		for (MacroButtonFormat f : formats) {
			// Returning at the first match means duplicate formats for one icon show only once.
			if (f.type == MacroButtonFormat.TYPE_ICON && f.iconType == icon) {
				showMessage(f.iconFormat.replace(LiveSet.decryptString(""), senderName));
				return;
			}
		}
	}

	@Override
	public void sendEnqueteAnswer(int index) {
		EnqueteInfo info = SampleState.getEnqueteInfo();
		if (info == null) return;
		// index is 1-based: index 1 sends answer[0], and 0 or an index past the answers throws.
		// Without enquete info nothing is sent.
		EnqueteAnswerCommand.sendAnswer(playerHolder, info.question, info.answer[index - 1], index);
	}

	public static PlayerController getInstance() {
		return instance;
	}

	public static PlayerHost<MediaModel, PlayerController> getPlayerHolder() {
		return playerHolder;
	}

	public static ArrayAdapter<Spanned> getMessageQueue(PlayerController controller) {
		return controller.messages;
	}

	public static ArrayAdapter<Spanned> getHtmlList(PlayerController controller) {
		return controller.messages;
	}

	/** Sends a chat line (2005). */
	public static void sendChatMessage(PlayerController controller, String text) {
		// Only an empty string is dropped; a line of spaces is still sent.
		if (text.length() < 1) return;
		ChatLineCommand.sendChatLine(playerHolder, text);
	}

	public static void sendIcon(PlayerController controller, int index) {
		// The icon request carries the content id, the current session id and the holder's path,
		// with index choosing the icon.
		IconMacroCommand.sendIcon(controller.getContext(), playerHolder.getContentId(), AppHelper.getSessionId(), playerHolder.getPath(), index);
	}
}
