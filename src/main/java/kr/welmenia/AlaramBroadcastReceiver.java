/*
 * On each alarm broadcast, schedules the next alarm and polls the news server twice, each request
 * tagged with the device UUID. The rss endpoint replies "Y" when there is news, which raises a
 * full-screen notification opening the news list in ActMain. The allim endpoint replies with a
 * count that becomes the launcher icon badge. The static isLaunched flag is set on every receive,
 * and each request picks a synchronous or asynchronous client depending on whether the calling
 * thread has a Looper.
 */
package kr.welmenia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import util.DeviceSys;

public class AlaramBroadcastReceiver  extends BroadcastReceiver {
    public static final String TAG = "BadgeUtils";
    /**
     * Channel id used both to create the channel and to build the notification, so both uses must
     * match.
     */
    private static final String NEWS_CHANNEL = "news";
    /**
     * Set to true on every alarm and never cleared here.
     */
    public static boolean isLaunched = false;

    /**
     * The news server; the system property kr.welmenia.newsapp points it elsewhere (a local stand-in).
     */
    static String newsHost() {
        // The property default is used unless kr.welmenia.newsapp is set.
        return System.getProperty("kr.welmenia.newsapp", "https://m.newsapp.example/");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        isLaunched = true;
        // 다음 확인을 예약한다 (25분마다).
        AlarmUtils.getInstance().startAlarm(context);
        // Local Push Check
        localPushCheck(context);

        // The two checks run independently with their own handlers, so a failed news request does
        // not stop the badge update.
        localAllimCheck(context);
    }

    // 로컬 Push Check
    public static void localPushCheck(final Context context){
        Log.e(TAG, "Local Push Check");

        // Looper 가 없는 스레드에서는 동기 클라이언트 사용
        AsyncHttpClient client;
        // AsyncHttpClient delivers callbacks through a handler on the caller's Looper, while
        // SyncHttpClient blocks and calls back on the calling thread.
        if (Looper.myLooper() == null) {
            client = new SyncHttpClient();
            Log.e(TAG, "Local Push Check11111");
        } else {
            client = new AsyncHttpClient();
            Log.e(TAG, "Local Push Check22222");
        }
        Log.e(TAG, "Local Push Check333333");

        // The request URL is the host followed by rss/api_rss.asp, with the device UUID as the
        // uuid parameter.
        client.get(newsHost() + "rss/api_rss.asp?uuid=" + DeviceSys.getUUID(context), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "(알람)뱃지 업데이트 정보를 가져오지 못했습니다.");
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Log.e(TAG, "Local Push Check55555");
                    // Only the exact text "Y" raises the notification, so "y" or "Y" followed by a
                    // newline do not. A null body throws here and is caught below.
                    if(responseString.equals("Y")){
                        Log.e(TAG, "Local Push CheckYYYYY");
                        addNotification(context);
                    }else{
                        Log.e(TAG, "Local Push CheckNNNN");
                    }
                }catch (Exception e) {
                    Log.e(TAG, "(알람)뱃지 업데이트 정보가 잘못되었습니다.");
                    e.printStackTrace();
                }
            }
        });
    }

	// 로컬 Allim Check
	public static void localAllimCheck(final Context context){
        Log.e(TAG, "Local Notice Check");
		// Looper 가 없는 스레드에서는 동기 클라이언트 사용
		AsyncHttpClient client;
		if (Looper.myLooper() == null) {
			client = new SyncHttpClient();
			Log.e(TAG, "Local Allim Check11111");
		} else {
			client = new AsyncHttpClient();
			Log.e(TAG, "Local Allim Check22222");
		}
		Log.e(TAG, "Local Allim Check333333");

		client.get(newsHost() + "allim/api_allim.asp?uuid=" + DeviceSys.getUUID(context), new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.e(TAG, "(Allim)뱃지 업데이트 정보를 가져오지 못했습니다.");
				throwable.printStackTrace();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					Log.e(TAG, "Local Allim Check55555");
					int cnt = 0;
					try {
						// Example: a body of "3" sets the badge to 3. A body of "" or "abc" throws
						// NumberFormatException, which is logged, and the badge is left unchanged.
						cnt = Integer.parseInt(responseString);
						DeviceSys.updateIconBadge(context, cnt);
					}catch (Exception e) {
						Log.e(TAG, "뱃지 업데이트 정보가 잘못되었습니다.");
						e.printStackTrace();
					}
				}catch (Exception e) {
					Log.e(TAG, "(Allim)뱃지 업데이트 정보가 잘못되었습니다.");
					e.printStackTrace();
				}
			}
		});
	}

    /**
     * Builds and shows the news notification. Tapping it, or its full-screen launch, opens ActMain
     * at the news list.
     */
    public static void addNotification(Context context) {

        Intent intent = new Intent(context, ActMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("push_link", newsHost() + "rss/mynews_list.asp");
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // refresh its extras.
        PendingIntent activity = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does not make a second one, so calling this on
        // every alarm is harmless.
        nm.createNotificationChannel(AlarmNotificationHelper.createChannel(NEWS_CHANNEL, "뉴스", NotificationManager.IMPORTANCE_HIGH));

        Notification.Builder builder = AlarmNotificationHelper.createBuilder(context, NEWS_CHANNEL)
                .setSmallIcon(R.drawable.launcher)
                .setTicker("새로운 뉴스가 있습니다.")
                .setContentTitle("새로운 뉴스가 있습니다.")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setFullScreenIntent(activity, true)
                .setPriority(Notification.PRIORITY_MAX);


        // The fixed id 1 replaces any earlier news notification instead of stacking a new one.
        nm.notify(1, builder.build());
    }
}
