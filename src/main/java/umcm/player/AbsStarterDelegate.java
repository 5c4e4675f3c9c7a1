/*
 * Defines the callbacks a player needs from its host: display settings, context, login state,
 * macro button formats, vendor data and a hook for state changes. The OPTION_ values are single
 * bits that can be combined with bitwise OR. Callers test the mask from getOption with a bitwise
 * AND.
 */
package umcm.player;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import umcm.common.vendor.VendorData;
import umcm.player.chat.MacroButtonFormat;
import umcm.player.player.PlayerState;

public interface AbsStarterDelegate {

	/**
	 * Each flag is a distinct power of two. For example, 2|4 gives 6, and 6 &
	 * OPTION_REQUIRE_LOGIN_FOR_CHAT equals 2, so that flag counts as set.
	 */
	public final int OPTION_NONE = 0;
	public final int OPTION_BLOCK_CLEAR_ALL = 1;
	public final int OPTION_REQUIRE_LOGIN_FOR_CHAT = 2;
	public final int OPTION_AUTH_FOR_CHAT = 4;
	public final int OPTION_CHAT_HIDE_CHAT_LIST = 8;
	
	public int getOption();
	
	public int getPrimary();
	public int getFontSize();
	public String getFontColor();
	public Context getContext();
	public boolean isAuthForChat();
	public boolean isHideChatList();
	public List<MacroButtonFormat> getMacroButtonFormatList();
	public String onState(PlayerState state,Object object);
	public boolean isLogin();
	public VendorData getVenderData();
	public int getNotificationIconId();
	public ViewGroup getViewGroup();
	
}
