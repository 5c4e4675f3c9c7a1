/*
 * Collects playback settings into the connection fields it inherits, then starts or stops the
 * session. A caller first picks a mode with one of the set methods and then calls play, which
 * branches on connectType. setLivePlayer returns a LiveSet that shares this object. One of its set
 * methods must still choose the live connect type, because setLivePlayer leaves connectType as it
 * was. stop first halts sending, then stops the player controller if one is held, and otherwise
 * finishes the activity.
 */
package umcm.player;

import app.sample.AppHelper;
import app.sample.ConnectType;
import app.sample.ConnectionInfo;
import app.sample.PlayerSessionHolder;
import app.sample.SampleState;
import app.sample.StringDecoder;

public class VideoStarter extends ConnectionInfo {

	
	public VideoStarter(AbsStarterDelegate starterDelegate) {
		super(starterDelegate);
	}
	
	/**
	 * VODでの再生を設定する.
	 * 
	 * @param contentId コンテンツID
	 * @param registId 決済ID
	 */
	public void setVodPlayerByID(String contentId, String registId){
		// A null contentId is stored as an empty string, so later code reads a string instead of
		// null.
		this.contentId = (contentId != null)?contentId:"";
		// Clears any path left by setVodPlayer; this mode identifies the content by ID and payment
		// ID instead.
		location = "";
		vodRegistId = registId;
		connectType = ConnectType.VOD;
		vodMode = true;
	}
	
	/**
	 * VODでの再生を設定する.
	 * 
	 * @param contentId コンテンツID
	 * @param contentPath コンテンツのPATH
	 */
	public void setVodPlayer(String contentId, String contentPath){
		this.contentId = (contentId != null)?contentId:"";
		location = contentPath;
		connectType = ConnectType.VOD;
		vodMode = true;
	}

	
	/**
	 * 単独でのチャットを設定する.
	 * 
	 * @param contentId コンテンツID
	 * @param registId 決済ID
	 * @param roomNumber 番組番号
	 */
	public void setChatPlayer(String contentId, String registId,String roomNumber){
		// vodMode is not touched here, so it keeps whatever an earlier set method left.
		this.contentId = contentId;
		this.registId = registId;
		this.roomNumber = roomNumber;
		connectType = ConnectType.CHAT;
	}
	
	/**
	 * 放送の視聴を設定する.
	 * 
	 * @param contentId コンテンツID
	 * @param registId 決済ID
	 * @return {@link LiveSet}
	 */
	public LiveSet setLivePlayer(String contentId, String registId){
		this.contentId = contentId;
		this.registId = registId;
		// connectType is not set here. Without a following LiveSet call, play uses whichever type
		// was set last.
		vodMode = false;
		
		// The LiveSet writes straight into this object's fields, so its setters must run before
		// play.
		return new LiveSet(this);
	}

	/**
	 * ラジオ再生モードを有効にする.
	 * 
	 * @param radioMode ラジオ再生モードを有効化するか否か.
	 */
	public void setRadioMode(boolean radioMode) {
		this.radioMode = radioMode;
	}
	
	/**
	 * 視聴を停止する.
	 */
	public void stop(){
		// Sending is halted whether or not a player or activity is found.
		AppHelper.stopSending();
		// A held player controller takes priority; the activity is finished only when there is no
		// controller.
		if(PlayerSessionHolder.getInstance().hasPlayerController()){
			PlayerSessionHolder.getInstance().stopPlayer();
		}else if(PlayerSessionHolder.getInstance().hasActivity()){
			PlayerSessionHolder.getInstance().finishActivity();
		}
	}

	/**
	 * 視聴を開始する.
	 */
	public void play(){
		// With no context from the delegate, play prints a message and starts nothing.
		if(delegate.getContext() == null){
			String str = StringDecoder.decode("");
			System.out.println(str);
			return;
		}
		// vodMode is copied to the shared SampleState before any start method runs, so those
		// methods see this session's mode.
		SampleState.vodMode = vodMode;
		switch(connectType){
			case LOCAL:
				startLocal();
				break;
			case ROOM_NUMBER:
			// Room number, standalone chat and master nickname all share the same connection start
			// and differ only in the fields set earlier.
			case CHAT://単独でのチャット接続
			case MASTER_NICK:
				startConnection();
				break;
			case VOD://VOD視聴
				startVod();
				break;
			// Any other connect type starts nothing.
			default:
				break;
		}
	}

}
