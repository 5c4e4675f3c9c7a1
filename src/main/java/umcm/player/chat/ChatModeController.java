/*
 * Runs chat for a player session: it connects, receives events, sends lines and icons, and posts
 * every screen update to the UI thread. The constructor stores the holder in a static field and in
 * SampleState. It then works out the restricted flag and starts an HTTP GET for chat settings,
 * whose answer goes to ChatResponseListener. connect needs the chat host and port from the holder
 * and hands this object to AppHelper as the event callback. handle reacts to connect, disconnect
 * and network error events and retries a lost connection after one second. Each send method checks
 * login and block rules before it sends anything.
 */
package umcm.player.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.ArrayAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

import umcm.common.EnqueteInfo;
import umcm.player.AbsStarterDelegate;
import umcm.player.LiveSet;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;
import app.sample.AddMessageTask;
import app.sample.AppHelper;
import app.sample.Callback;
import app.sample.EnqueteAnswerCommand;
import app.sample.ChatConnectErrorListener;
import app.sample.ChatEvent;
import app.sample.ChatMessageTask;
import app.sample.ChatCloseTask;
import app.sample.ChatReconnectTask;
import app.sample.ChatInputEnableTask;
import app.sample.ChatResponseListener;
import app.sample.CommandDispatcher;
import app.sample.ChatCommand;
import app.sample.ConsultRequestHandler;
import app.sample.DeleteConsultMessage;
import app.sample.MediaModel;
import app.sample.HtmlMessageTask;
import app.sample.ChatLineCommand;
import app.sample.Logger;
import app.sample.ChatNetworkErrorTask;
import app.sample.PlayerHost;
import app.sample.RegistryBase;
import app.sample.RequestManager;
import app.sample.SampleState;
import app.sample.StateDialogTask;
import app.sample.ChatStateNotifyTask;
import app.sample.IconMacroCommand;

public class ChatModeController extends AbsPlayerController implements Callback {

	/**
	 * Static and shared by every instance. Each constructor replaces it, so all methods and
	 * getChatHolder use the holder of the newest controller.
	 */
	private static PlayerHost<MediaModel, ChatModeController> chatHolder;
	private ArrayAdapter<Spanned> adapter;
	/**
	 * Created once per controller and passed to the settings request started from the constructor.
	 */
	private Response.Listener responseListener;
	/**
	 * One Runnable per controller, so removeCallbacks can cancel the exact task that postDelayed
	 * queued earlier.
	 */
	private Runnable reconnectTask;
	
	/**
	 * コンストラクタ.
	 */
	public ChatModeController(PlayerHost<MediaModel, ChatModeController> holder1,ArrayAdapter<Spanned> adapter) {
		super(holder1.getContext());
		// Must be assigned before fetchChatInfo on the last line of the constructor, which passes
		// this listener to the request.
		this.responseListener = new ChatResponseListener(this);
		this.reconnectTask = new ChatReconnectTask(this);
		chatHolder = holder1;
		SampleState.setPlayerHolder(chatHolder);
		// Worked out once from the holder token. showChatMessage uses it to filter other senders'
		// messages.
		restricted = LiveSet.decryptString("").equals(chatHolder.getToken());
		this.adapter = adapter;
		fetchChatInfo();
	}

	/**
	 * 設定を適用する
	 */
	private boolean applySetting(String token,RegistryBase controller){
		// Looks the token up in the registry's name map. An unknown token changes nothing and
		// returns false; a known command is only ever enabled here, never disabled.
		ChatCommand command = controller.getByName().get(token);
		if(command == null)return false;
		else command.setEnabled(true);
		return true;
	}

	/**
	 * アダプタを返す.
	 * @return ArrayAdapter
	 */
	public static ArrayAdapter getAdapter(ChatModeController controller) {
		return controller.adapter;
	}

	@Override
	public void sendConsultRequest(String name, String serverUrl, String proxyPath) {
		ConsultRequestHandler.sendRequest(chatHolder,name,serverUrl,proxyPath,0);
	}
	
	public void sendChatMessage(String t) {
		// Login is checked only when that option bit is set in the delegate's mask, and a failed
		// check shows REQUIRE_LOGIN.
		if( (chatHolder.getStarterDelegate().getOption() & AbsStarterDelegate.OPTION_REQUIRE_LOGIN_FOR_CHAT) == AbsStarterDelegate.OPTION_REQUIRE_LOGIN_FOR_CHAT){
			if(!chatHolder.getStarterDelegate().isLogin()){
				showState(PlayerState.REQUIRE_LOGIN);
				return;
			}
		}
		// When the marker appears, the text is cut at its first occurrence. A marker at the very
		// start leaves an empty string, which the next check drops without any notice.
		boolean isDeletePart = t.contains(LiveSet.decryptString(""));
		if(isDeletePart)t = t.substring(0,t.indexOf(LiveSet.decryptString("")));
		if(t.length() < 1)return;
		// The checks run in a fixed order: block-all, then a pending consult request, then banned
		// words. Only the first one that matches is reported.
		if(SampleState.isChatBlockedAll()){
			showState(PlayerState.ENABLE_CHAT_BLOCK_ALL);
			return;
		}
		if(SampleState.isConsultRequested()){
			showState(PlayerState.ENABLE_CHAT_BLOCK_ME);
			return;
		}
		String[] bannedText = chatHolder.getBanWords();
		// A null or empty ban list skips filtering. Empty entries are skipped because indexOf of
		// an empty string is 0 and would block every line.
		if(bannedText != null && bannedText.length > 0){
			for(String text:bannedText){				
				if(text.length() < 1)continue;
				// The match is a case-sensitive substring test, so the ban word "abc" blocks
				// "xabcx".
				if(t.indexOf(text) != -1){
					showState(PlayerState.EXIST_BAN_WORD);
					return;
				}
		    };
		}
		ChatLineCommand.sendChatLine(chatHolder,t);
	}
	@Override
	public void deleteConsultMessage(int index) {
		DeleteConsultMessage.sendDeleteRequest(chatHolder, index);		
	}
	/**
	 * Has the same login gate as sendChatMessage but none of the block or ban word checks.
	 */
	public void sendIcon(int index) {
		if( (chatHolder.getStarterDelegate().getOption() & AbsStarterDelegate.OPTION_REQUIRE_LOGIN_FOR_CHAT) == AbsStarterDelegate.OPTION_REQUIRE_LOGIN_FOR_CHAT){
			if(!chatHolder.getStarterDelegate().isLogin()){
				showState(PlayerState.REQUIRE_LOGIN);
				return;
			}
		}
		// Sends the index together with the holder's content ID, path and the current session ID.
		IconMacroCommand.sendIcon(chatHolder.getContext(),chatHolder.getContentId(), AppHelper.getSessionId(), chatHolder.getPath(),index);
	}

	@Override
	public void handle(ChatEvent event) {
		Logger.info(LiveSet.decryptString("")+event);
		switch(event){
		case CONNECTED:
			AppHelper.onChatConnected();
			// Cancels a retry queued by an earlier disconnect so that it cannot fire after the
			// connection is back.
			removeCallbacks(reconnectTask);
			((Activity)chatHolder.getContext()).runOnUiThread(new ChatInputEnableTask(this));
			break;
		case DISCONNECTED:
			// With no model in the shared holder the session is already gone, so there is no retry
			// and no dialog.
			if(SampleState.getPlayerHolder().getModel() == null){
				Logger.info(LiveSet.decryptString(""));
				return;
			}
			// Removing the task before posting keeps at most one retry pending; each further
			// disconnect queues another retry after 1000 ms.
			if(!AppHelper.isStopRequested()){
				Logger.info(LiveSet.decryptString(""));
				removeCallbacks(reconnectTask);
				postDelayed(reconnectTask,1000);
				return;
			}
			// Only a disconnect after a stop request shows the close dialog, with ChatCloseTask as
			// its follow-up.
			showStateDialog(PlayerState.CLOSE_CHAT, new ChatCloseTask(this));
			break;
		case NETWORK_ERROR:
			((Activity)chatHolder.getContext()).runOnUiThread(new ChatNetworkErrorTask(this));
			break;
		}
	}
	
	public void showState(PlayerState state) {
		// Uses the delegate's context, while the message methods use the holder's context; both
		// are cast to Activity.
		Context context = chatHolder.getStarterDelegate().getContext();
		((Activity)context).runOnUiThread(new ChatStateNotifyTask(this,context,null, state));
	}

	@Override
	public void showMessage(String messageText) {				
		// Empty messages are dropped before anything is posted to the UI thread.
		if(messageText.compareToIgnoreCase("")==0)return;
		((Activity)chatHolder.getContext()).runOnUiThread(new ChatMessageTask(this,messageText,null));
	}
	
	@Override
	public void showChatMessage(int type,String senderPath, String messageText) {
		if(messageText.compareToIgnoreCase("")==0)return;
		// When restricted, a message whose type is outside 1 to 3 and that has a sender path is
		// shown only if that path is the holder's own. For example, type 0 from another path is
		// dropped, while type 2 is always shown.
		if (this.restricted && (type < 1 || type > 3) && !TextUtils.isEmpty(senderPath)) {
            if (!senderPath.equals(chatHolder.getPath())) {
                return;
            }
        }
		((Activity)chatHolder.getContext()).runOnUiThread(new HtmlMessageTask(this,messageText,null));
	}
	
	@Override
	public void showIconMacro(String senderName, int icon) {
		// Takes the first icon format whose iconType matches. With no list or no match, nothing is
		// shown.
		List<MacroButtonFormat> formatList = chatHolder.getStarterDelegate().getMacroButtonFormatList();
		if(formatList == null)return;
		String format = null;
		int resId = -1;
		for(MacroButtonFormat f:formatList){
			if(f.type == MacroButtonFormat.TYPE_ICON && f.iconType == icon){
				format = f.iconFormat;
				resId = f.iconId;
				break;
			}
		}
		if(format == null)return;
		// The placeholder in the template is replaced by the sender name.
		String text = format.replace(LiveSet.decryptString(""), senderName);
    	final SpannableString spannable = new SpannableString(text);
        // StyleSpan(3) is bold italic and covers the first occurrence of the sender name in the
        // text.
        spannable.setSpan(new StyleSpan(3), text.indexOf(senderName), text.indexOf(senderName)+senderName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // resId comes from the matching format's iconId.
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable != null) {
            // Sets the bounds to the drawable's own size, because ImageSpan draws within the
            // drawable's bounds.
            drawable.setBounds(0, 0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        	ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    		// The image covers the first occurrence of the decoded marker string in the text.
    		spannable.setSpan(span,text.indexOf(LiveSet.decryptString("")), text.indexOf(LiveSet.decryptString(""))+LiveSet.decryptString("").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ((Activity)chatHolder.getContext()).runOnUiThread(new AddMessageTask(this,spannable));
	}
	
	@Override
	public void sendEnqueteAnswer(int index) {
		EnqueteInfo info = SampleState.getEnqueteInfo();
		if(info == null)return;
        // The index is 1-based: index 1 sends answer[0], so valid values run from 1 to 10 for the
        // ten-slot array.
        EnqueteAnswerCommand.sendAnswer(chatHolder, info.question, info.answer[index-1], index);
	}
	
	public void showStateDialog(PlayerState state,Runnable task) {
		Context context = chatHolder.getStarterDelegate().getContext();
		((Activity)context).runOnUiThread(new StateDialogTask(this,context,task, state));
	}
	
	public void connect(){
		// The dispatcher is registered as listener before the connection opens, so it is in place
		// when the connection starts.
		RequestManager.setListener(CommandDispatcher.getInstance());
		// Without a host or port, the failure is reported to the delegate and the screen is closed
		// before any connection attempt.
		if(chatHolder.getChatHost() == null || chatHolder.getChatPort() == null){
			chatHolder.getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL,null);
			chatHolder.closeScreen();
			return;
		}
		AppHelper.connect(chatHolder.getContext(), chatHolder.getChatHost(),chatHolder.getChatPort(),this);
	}

	private void fetchChatInfo() {
		// the chat settings' address: the system property kr.welmenia.umcm.chatinfo, else the code's own
		StringRequest request = new StringRequest(Request.Method.GET,System.getProperty("kr.welmenia.umcm.chatinfo", LiveSet.decryptString("")), responseListener, new ChatConnectErrorListener(this));
		// Each call creates a new request queue bound to the holder's context.
		Volley.newRequestQueue(chatHolder.getContext()).add(request);
	}

	/**
	 * Final and assigned exactly once, in the constructor.
	 */
	private final boolean restricted;

	public static PlayerHost getChatHolder() {
		return chatHolder;
	}

	/**
	 * Static entry point for other classes; it forwards to the private applySetting.
	 */
	public static boolean applySettingTo(ChatModeController controller, String token, RegistryBase commandRegistry) {
		return controller.applySetting(token, commandRegistry);
	}
}
