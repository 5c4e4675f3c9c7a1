/*
 * Runs the chat-only screen. onCreate takes the current session's ConnectionInfo from the
 * PlayerSessionHolder singleton, builds the list adapter, the input with its key and click
 * listeners, the send, close and macro views, and registers the activity as running. It then
 * creates the controller from the holder and adapter, gives it to the holder, and makes the
 * ChatClient from the controller, so the client has to come after it. onDestroy stops AppHelper
 * and reports the close to the session holder. The listeners reach the input, client and
 * controller through the static accessors.
 */
package umcm.player.chat;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.sample.AppHelper;
import app.sample.ChatClient;
import app.sample.ChatCloseListener;
import app.sample.ChatEnterKeyListener;
import app.sample.ChatMessageAdapter;
import app.sample.ChatModeMacroListener;
import app.sample.ChatOptionListener;
import app.sample.ConnectionInfo;
import app.sample.MediaModel;
import app.sample.PlayerHost;
import app.sample.PlayerSessionHolder;
import app.sample.R;
import app.sample.SendButtonListener;
import umcm.player.AbsStarterDelegate;
import umcm.player.player.PlayerState;

/**
 * The chat-only screen (VideoStarter.setChatPlayer): the chat list, the input box with its send
 * button, the host's macro buttons and a close button. Its {@link ChatModeController} fetches
 * the chat settings and connects to the chat server.
 */
public class ChatModeActivity extends AppCompatActivity {
	private EditText input;
	private ChatModeController controller;
	private ChatClient chatClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umcm_activity_chat_mode);
		// The session has to be set in the holder before this screen starts; its channel name goes
		// to the adapter and its delegate supplies the macro buttons.
		ConnectionInfo info = PlayerSessionHolder.getInstance().getInfo();
		PlayerHost<MediaModel, ChatModeController> holder = new PlayerHost<MediaModel, ChatModeController>(this, info);
		ChatMessageAdapter adapter = new ChatMessageAdapter(this, R.layout.umcm_chat_mode_chat_item, info.channelName);
		((ListView) findViewById(R.id.umcm_chat_mode_list)).setAdapter(adapter);
		input = (EditText) findViewById(R.id.umcm_chat_mode_input);
		input.setOnKeyListener(new ChatEnterKeyListener(this));
		input.setOnClickListener(new ChatOptionListener(this));
		findViewById(R.id.umcm_chat_mode_send).setOnClickListener(new SendButtonListener(this));
		findViewById(R.id.umcm_chat_mode_close).setOnClickListener(new ChatCloseListener(this));
		((LinearLayout) findViewById(R.id.umcm_chat_mode_macro)).addView(new MacroChatLayout(this,
				info.delegate.getMacroButtonFormatList(), new ChatModeMacroListener(this)));
		// Registered with a null controller; the controller exists only from the next line on.
		PlayerSessionHolder.getInstance().setRunning(this, null);
		controller = new ChatModeController(holder, adapter);
		holder.setController(controller);
		chatClient = new ChatClient(controller);
	}

	@Override
	protected void onDestroy() {
		AppHelper.stop();
		PlayerSessionHolder.getInstance().closed(this);
		super.onDestroy();
	}

	/** Tells a state to the host. */
	public void handleState(PlayerState state) {
		// The state goes to the running session's delegate, with this activity passed along.
		getStarterDelegate().onState(state, this);
	}

	public static EditText getInputField(ChatModeActivity activity) {
		return activity.input;
	}

	public static void setInputText(ChatModeActivity activity, String text) {
		activity.input.setText(text);
	}

	public static ChatClient getChatClient(ChatModeActivity activity) {
		return activity.chatClient;
	}

	public static ChatModeController getController(ChatModeActivity activity) {
		return activity.controller;
	}

	/** The host's delegate of the running session. */
	public static AbsStarterDelegate getStarterDelegate() {
		// Read again from the singleton on each call, so it gives the session current at call
		// time, not the one at creation.
		return PlayerSessionHolder.getInstance().getInfo().delegate;
	}
}
