package umcm.player;

import app.sample.ConnectType;

public class LiveSet {
	
	private VideoStarter videoStarter;
	
	/**
	 * 視聴タイプを設定する.
	 * 
	 * @param masterAddress マスターアドレス
	 * @param port ポート番号
	 * @param groupAddress グループアドレス
	 * @param nickname 端末の表示名
	 */
	public void setLocal(String masterAddress,String port,String groupAddress,String nickname){
		videoStarter.masterAddress = masterAddress;
		videoStarter.location = groupAddress;
		videoStarter.port = port;
		videoStarter.nickname = nickname;	
		videoStarter.connectType = ConnectType.LOCAL;
	}
	
	/**
	 * 番組番号による接続を行う.
	 * 
	 * @param roomNumber 番組番号
	 */
	public void setRoomNumber(String roomNumber){
		videoStarter.roomNumber = roomNumber;
		videoStarter.connectType = ConnectType.ROOM_NUMBER;
	}
	
	/**
	 * 「MasterNick」による接続を行う.
	 * 
	 * @param masterNick マスタのニックネーム
	 */
	public void setMasterNick(String masterNick){
		videoStarter.nickname = masterNick;
		videoStarter.connectType = ConnectType.MASTER_NICK;
	}
	
	public LiveSet(VideoStarter videoStarter){
		this.videoStarter = videoStarter;
	}

	public static String decryptString(String encoded) {
		char[] encryped = encoded.toCharArray();
		int length = encryped.length;
		char[] sign = new char[length];

		// 末尾から2文字ずつ、0x7d と 0x20 を交互に XOR する
		for (int i = length - 1; i >= 0; i -= 2) {
			sign[i] = (char) (((int)encryped[i] ^ 0x7d));
			if (i-1 >= 0)sign[i-1] = (char) (((int)encryped[i-1] ^ 0x20));
		}
        	return String.valueOf(sign);
   	    }
}
