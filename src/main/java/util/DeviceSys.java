package util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import kr.welmenia.AppSetting;

/**
 * 단말 정보: 앱 설치별 UUID 와 아이콘 뱃지.
 */
public class DeviceSys {

	/**
	 * 이 설치의 UUID. 처음 호출할 때 만들어 AppSetting.SHARED_UUID 키에 저장하고, 이후에는 같은 값을 돌려준다.
	 */
	public static String getUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(AppSetting.SHARED_UUID, Context.MODE_PRIVATE);
		String uuid = prefs.getString(AppSetting.SHARED_UUID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(AppSetting.SHARED_UUID, uuid).apply();
		}
		return uuid;
	}

	/**
	 * 런처 아이콘 뱃지 숫자를 바꾼다 (뱃지를 지원하는 런처가 받는 브로드캐스트).
	 */
	public static void updateIconBadge(Context context, int count) {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		badge.putExtra("badge_count", count);
		badge.putExtra("badge_count_package_name", context.getPackageName());
		if (launcher != null && launcher.getComponent() != null) {
			badge.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
		}
		context.sendBroadcast(badge);
	}
}
