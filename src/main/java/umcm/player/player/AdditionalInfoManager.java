package umcm.player.player;

import android.content.Context;

/**
 * What the host app tells about its user beyond the login: the user level that the login (1011)
 * sends. The host keeps it in the preferences "umcm" under "userLevel"; 0 when it set none.
 */
public class AdditionalInfoManager {
	private static final String PREFS = "umcm";
	private static final String KEY_USER_LEVEL = "userLevel";

	public static int getUserLevel(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_USER_LEVEL, 0);
	}
}
