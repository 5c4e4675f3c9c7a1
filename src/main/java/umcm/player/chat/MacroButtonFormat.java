/*
 * Describes one chat macro button. type chooses plain text, icon or voice, and each constructor
 * fills only the fields its kind uses while the rest keep their defaults.
 * ChatModeController.showIconMacro finds icon entries by type and iconType, then uses iconFormat
 * as the text template and iconId as the drawable resource. The checker interface reports through
 * a listener that receives an index.
 */
package umcm.player.chat;

import android.content.Context;

public class MacroButtonFormat {

	/**通常チャット**/
	public final static int TYPE_PLAIN = 0;
	/**アイコン**/
	public final static int TYPE_ICON = 1;
	/**ボイス**/
	public final static int TYPE_VOICE = 2;
	
	/** ボタンタイプ**/
	public int type;
	/** ボタンタイトル**/
	public String title = "";
	/** 送信テンプレート**/
	public String message = "";
	
	/** アイコンタイプ**/
	public int iconType = 0;
	/** アイコンリソースID**/
	public int iconId = -1;
	/** アイコンテンツテンプレート**/
	public String iconFormat = "";
	/** アイコン送信チェッカー**/
	public IconSendAvailableChecker iconSendAvailableChecker;	
	
	//通常チャットの場合
	public MacroButtonFormat(int type,String title,String message){
		// Icon fields keep their defaults: iconType 0, iconId -1, iconFormat empty and no checker.
		this.type = type;
		this.title= title;
		this.message = message;
	}
	
	//アイコンの場合
	public MacroButtonFormat(int type,int iconType,int iconId,String iconFormat,IconSendAvailableChecker iconSendAvailableChecker){
		// title and message stay empty for icon buttons.
		this.type = type;
		this.iconType = iconType;
		this.iconId = iconId;
		this.iconFormat = iconFormat;
		this.iconSendAvailableChecker = iconSendAvailableChecker;
	}

	//タイプのみ指定する場合
	public MacroButtonFormat(int type){
		// Every other field keeps its default value.
		this.type = type;
	}

	/**
	 * Receives a context, an index and a listener, and passes its answer on through that listener.
	 */
	public interface IconSendAvailableChecker {
		public void onIconSendAvailableCheck(Context context,int index,IconSendAvailableResultListener listener);
	}
	
	public interface IconSendAvailableResultListener {
		/**
		 * Receives only an index.
		 */
		public void onIconSendAvailableResult(int index);
	}
}
