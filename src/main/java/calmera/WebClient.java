/*
 * Decides, for each link the embedded web view tries to open, whether another app should handle it
 * or the page should load normally. onPageStarted and onPageFinished show and hide the progress
 * bar, sync cookies and clear back history on the home, login and logout pages.
 * shouldOverrideUrlLoading first starts a PMS login when WebSetting.getCookie reports a logged-in
 * user. It then tests the URL against an ordered chain of scheme and substring checks, and the
 * first match launches an intent, shows an install dialog, starts a video player or hands the URI
 * to ActMain. The pmsLoggedIn flag is shared by the login check, its asynchronous callback and the
 * logout branch.
 */
package calmera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.apms.sdk.api.request.LoginPms;
import com.apms.sdk.api.request.LogoutPms;
import com.apms.sdk.bean.APIResult;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.HashMap;

import kr.welmenia.ActMain;
import kr.welmenia.PlayerCallBack;

import umcm.player.VideoStarter;

import util.L;
import util.Utility;

/**
 * webViewClient 클래스
 * (브릿지 url 처리) 
 */
public class WebClient extends WebViewClient{

	final String ISP_LINK = "market://details?id=kvp.jjy.MispAndroid320";
	final String KFTC_LINK = "market://details?id=com.kftc.bankpay.android";

	final String MERCHANT_URL = "http://web.nicepay.co.com/smart/mainPay.jsp";
	/**
	 * Set from the callbackparam1 field each time makeBankPayData parses account-transfer data;
	 * null if that field was absent.
	 */
	public String NICE_BANK_URL = "";
	private String WAP_URL = "itjob://";

	/**
	 * Set from the user_key field by makeBankPayData, and overwritten on every account-transfer
	 * link.
	 */
	public String BANK_TID ="";
	private ProgressBar pBar;

	private final String TAG = WebClient.class.getSimpleName();
	private ActMain actMain;
	private PlayerCallBack callBack;
	private Activity mContext;
	/**
	 * Guards the PMS login so it is requested only once per logged-in session rather than on every
	 * intercepted link.
	 */
	private boolean pmsLoggedIn;
	private static final String VIDEO_TITLE = "주식챔피언";
	
	public WebClient(Activity context, ProgressBar pBar, PlayerCallBack callBack){
		super();
		// The cast requires the passed Activity to be an ActMain, or construction fails with
		// ClassCastException.
		actMain = (ActMain) context;
		this.pBar = pBar;
		this.callBack = callBack;
		mContext = context;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		pBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		pBar.setVisibility(View.INVISIBLE);

		// Flushes cookies after each page so that later getCookie calls see login cookies the page
		// just set.
		CookieSyncManager.getInstance().sync();

		String urlPath = "";
		Uri uri = Uri.parse(url);
		if (uri.getPath() != null) {
			urlPath = uri.getPath();
		}

		// Clearing history here means the back button cannot return to pages from before a login
		// or logout.
		if(url.equals("https://m.shop.example/") || urlPath.equals("/member/login.asp") || urlPath.equals("/member/logout.asp"))
		{
			view.clearHistory();
			L.i(TAG, "webVew clearHistory");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);

		String urlPath = "";
		if (uri.getPath() == null) {
			urlPath = "";
		} else {
			urlPath = uri.getPath();
		}

		String scheme = uri.getScheme();
		String host = uri.getHost();

		L.d(TAG, "scheme:"+scheme);
		L.d(TAG, "urlPath:"+urlPath);
		L.d(TAG, "Host:"+host);

		//PMS ID 추가
		if (!pmsLoggedIn && WebSetting.getCookie("LOGINYN").equals("Y") && pmsLoggedIn == false) {
			// Reached only while no login is recorded and the LOGINYN cookie is Y; getCookie
			// returns an empty string for a missing cookie, so equals never runs on null.
			final String userID = WebSetting.getCookie("USER_IDX_ANDROID");

			// Set true before the asynchronous request so links clicked while it is pending do not
			// send a second login; the callback then stores the real result, so a failed login is
			// retried on the next link.
			pmsLoggedIn = true;
			new LoginPms(actMain).request(userID, new LoginPms.Callback() {
				@Override
				public void response(APIResult result, String middle, String dst, String extra) {
					pmsLoggedIn = result.isSuccess();
				}
			});


			L.i(TAG, "pms user id add .....");
		}

		//현금영수증 신청 시 웹 URL 호출 수정
		if(url.contains("order.asp")){
			// Order pages open in the external browser with the mobile host rewritten, for example
			// a host starting with m.shop becomes one starting with shop.
			url = url.replace("shopm", "shop");
			url = url.replace("m.shop", "shop");

			Uri linkUri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
			mContext.startActivity(intent);
			return true;
		}

		//로그아웃 PMS EVENT
		if (urlPath != null && urlPath.equals("/member/logout.asp")) {

			//PMS ID 종료
			new LogoutPms(actMain).request(new LogoutPms.Callback() {
				@Override
				public void response(APIResult result, String middle, String dst, String extra) {
				}
			});

			L.i(TAG, "pms user id clear .....");
			// Returning false lets the web view still load the logout page, after which
			// onPageFinished clears its history.
			pmsLoggedIn = false;

			//local Data reset
			actMain.mPmsSetting.setLogOut(actMain);

			//logout logic
			return false;
		}


		//isp link
		if(url.startsWith("ispmobile")){
			//ISP앱이 없을 경우 ISP설치 다이얼로그 생성
			if (!Utility.isPackageInstalled(mContext.getApplicationContext(), "kvp.jjy.MispAndroid320")) {
				// Returning true in both cases keeps the web view from trying to load the app
				// scheme itself.
				installISP(view);
				return true;
			}
			else {
				Intent isp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mContext.startActivity(isp);
				return true;
			}
		}
		else if (url.startsWith("kftc-bankpay")) {        // 계좌이체
			//BANKPAY앱이 없을 경우 BANKPAY설치 다이얼로그 생성
			if (!Utility.isPackageInstalled(mContext.getApplicationContext(), "com.kftc.bankpay.android")) {
				installKFTC(view);
				return true;
			}
			else {
				// 스킴 접두부를 건너뛴 데이터
				String data = url.substring(22);
				// The remainder after the fixed prefix is URL-decoded as UTF-8; if decoding
				// throws, the undecoded text is passed on.
				try {
					data = java.net.URLDecoder.decode(data, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// makeBankPayData records the transaction fields and returns the data unchanged,
				// which is sent to the explicit app component as the requestInfo extra; request
				// code 1 routes the app's result to the hosting activity's onActivityResult.
				String requestInfo = makeBankPayData(data);
				Intent kftc = new Intent(Intent.ACTION_MAIN);
				kftc.setComponent(new ComponentName("com.kftc.bankpay.android", "com.kftc.bankpay.android.activity.MainActivity"));
				kftc.putExtra("requestInfo", requestInfo);
				mContext.startActivityForResult(kftc, 1);
				return true;
			}
		}
		else if ( url != null &&
				(url.contains("vguard") // 브이가드
				|| url.contains("droidxantivirus") // 브이가드
				|| url.contains("lottesmartpay") // 앱카드
				|| url.contains("smshinhancardusim://")
				|| url.contains("shinhan-sr-ansimclick") // 신한앱카드
				|| url.contains("v3mobile") // V3 백신
				|| url.endsWith(".apk") // 앱  설치 파일
				|| url.contains("smartwall://") // 앱월
				|| url.contains("appfree://") // 앱프리
				|| url.contains("market://")  // 구글플레이
				|| url.contains("ansimclick://") // 스마트클릭
				|| url.contains("ansimclickscard") // 스마트클릭
				|| url.contains("ansim://") // 스마트클릭
				|| url.contains("mpocket") // 멀티앱카드
				|| url.contains("mvaccine")
				|| url.contains("market.android.com") // 구글플레이
				|| url.startsWith("intent://")        // 구글스토어 호출

				|| url.contains("http://m.ahnlab.com/kr/site/download"))) // 안랩
		{
			try{
				Intent intent = null;

				try {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					Log.i("NICE", "intent getDataString +++===>" + intent.getDataString());

				} catch (URISyntaxException ex) {
					Log.e("Browser", "Bad URI " + url + ":" + ex.getMessage());
					return false;
				}

				if (url.startsWith("intent")) { // chrome 버젼 방식

					if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
						String packagename = intent.getPackage();
						if (packagename != null) {

							Uri uriMark = Uri.parse("market://search?q=pname:" + packagename);
							Intent intentMark = new Intent(Intent.ACTION_VIEW, uriMark);
							mContext.startActivity(intentMark);
							return true;
						}
					}

					Uri dataUri = Uri.parse(intent.getDataString());
					Intent viewIntent = new Intent(Intent.ACTION_VIEW, dataUri);

					mContext.startActivity(viewIntent);

					return true;
				}else{   // 구 방식

					Intent intentState = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					mContext.startActivity(intentState);
					return true;
				}
			}catch(Exception e){
				Log.i("NICE", e.getMessage());
				return false;
			}

		}
		else if (url.startsWith("intent")){    // 신용카드 안심클릭 예외처리
			return checkAppInstalled(view, url, "intent");
		}

		else if (url != null && url.startsWith("market://")) {
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				if (intent != null) {
					mContext.startActivity(intent);
				}
				return true;
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return false;
		}

		// E-mail 주소이거나 전화번호이면 각각의 application에 매칭해서 띄운다.
		else if (url.startsWith("tel:")) {
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			mContext.startActivity(tel);
			return true;
		} else if (url.startsWith("sms:")) {
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
			mContext.startActivity(sms);
			return true;
		} else if (url.startsWith("mailto:")) {
			// A missing mail app is ignored; true is returned either way so the web view never
			// tries to load the mailto link.
			try {
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				mContext.startActivity(i);
			} catch (ActivityNotFoundException e) {
				return true;
			}
			return true;
		}

		else if (url.startsWith("market://")) {
			Uri marketUri = Uri.parse(url);
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			// If startActivityIfNeeded returns false, control falls through to the final return
			// false.
			if (mContext.startActivityIfNeeded(marketIntent, -1)) {
				return true;
			}
		}
		else if(scheme != null && scheme.equals("live")) { //채팅방 이동

			// Only master_nick and usernick feed the live player; after play starts, the web view
			// steps back one page.
			String urlPathLogin = uri.getPath();
			String nick = uri.getQueryParameter("usernick");
			String userId = uri.getQueryParameter("userid");
			String master = uri.getQueryParameter("master_nick");
			String bRoom = uri.getQueryParameter("bRoom");

			VideoStarter livePlayer = new VideoStarter(callBack);

			livePlayer.setLivePlayer(master,nick).setMasterNick(master);
			livePlayer.play();
			view.goBack();
			return true;

		}else if(scheme != null && scheme.equals("vod")) { //vod link

			try {
				String mPlayUrl = java.net.URLDecoder.decode(url.replace("vod://", "http://"), "UTF-8");

				VideoStarter vodPlayer = new VideoStarter(callBack);
				vodPlayer.setVodPlayer(VIDEO_TITLE, mPlayUrl);
				vodPlayer.play();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return true;

		}else if (url.startsWith("openexternalurl:")){ //외부 브라우져 실행

			String outUrl =  url.replaceFirst("openexternalurl://", "");
			if(outUrl.startsWith("http//")){
				outUrl =  outUrl.replaceFirst("http//", "http://");
			}
			if(outUrl.startsWith("https//")){
				outUrl =  outUrl.replaceFirst("https//", "https://");
			}

			Uri linkUri = Uri.parse(outUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
			mContext.startActivity(intent);

			return true;
		}else if ("sctv".equals(scheme)) {
			// Custom sctv links are left wholly to ActMain.runCustomScheme.
			actMain.runCustomScheme(uri);
			return true;
		}
		// Any URL matching no branch loads normally in the web view.
		return false;
	}



	/**
	 * ISP설치 다이얼로그
	 * @param webView
	 */
	private void installISP(final WebView webView) {
		// Confirming opens the store page for the ISP app; declining posts an empty body to
		// MERCHANT_URL in the same web view.
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setMessage("ISP결제를 하기 위해서는 ISP앱이 필요합니다."+"\n"+"설치 페이지로  진행하시겠습니까?");
		alert.setTitle("ISP 설치");

		alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent_isp = new Intent(Intent.ACTION_VIEW, Uri.parse(ISP_LINK));
				mContext.startActivity(intent_isp);
			}
		});

		alert.setNegativeButton("아니요", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				webView.postUrl(MERCHANT_URL, null);
			}
		});
		alert.show();

	}
	/**
	 * urlScheme에서 가져온 데이터를 쪼개는 메소드
	 * @param data
	 * @return 전달받은 데이터
	 */
	private String makeBankPayData(String data){

		// Splits on & and then =, so user_key=A&callbackparam1=B sets BANK_TID to A and
		// NICE_BANK_URL to B. A pair without = throws and is skipped, a repeated key keeps its
		// last value, and a value containing = is cut at its second =.
		String[] pairs = data.split("&");
		HashMap<String,String> map = new HashMap<String,String>();
		for(int i=0;i<pairs.length;i++){
			try{
				String[] pair = pairs[i].split("=");
				map.put(pair[0], pair[1]);
			}catch(Exception e){
			}
		}
		BANK_TID = map.get("user_key");
		NICE_BANK_URL = map.get("callbackparam1");
		return data;
	}

	/**
	 * KFTC설치 다이얼로그
	 * @param webView
	 */
	private void installKFTC(final WebView webView){
		// Same flow as installISP, but for the account-transfer app.
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setMessage("계좌이체 결제를 하기 위해서는 BANKPAY 앱이 필요합니다."+"\n"+"설치 페이지로  진행하시겠습니까?");
		alert.setTitle("계좌이체 BANKPAY 설치");
		alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent intent_kftc = new Intent(Intent.ACTION_VIEW, Uri.parse(KFTC_LINK));
				mContext.startActivity(intent_kftc);
			}
		});

		alert.setNegativeButton("아니요", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				webView.postUrl(MERCHANT_URL, null);
			}
		});

		alert.show();
	}


	/**
	 * 설치된 앱 체크
	 */
	private boolean checkAppInstalled(WebView view, String url, String scheme){
		// Dispatches on the scheme label; any other label returns false, so the web view loads the
		// URL.
		boolean retFlag = false;

		if (scheme.equals("intent")) {
			retFlag = intentSchemeParser(view, url);
		} else if (scheme.equals("customLink")) {
			retFlag = customSchemeParser(view, url);
		}

		return retFlag;
	}
	/**
	 * 인텐트 - checkAppInstalled()
	 */
	private boolean intentSchemeParser(WebView view, String url){
		// If no activity resolves and the intent names a package, that package's store page opens.
		// Otherwise the intent's data is viewed, or the parsed intent itself is launched when it
		// has no data. A parse error returns false.
		try {
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
				String packagename = intent.getPackage();
				if (packagename != null) {
					Uri uri = Uri.parse("market://details?id=" + packagename);
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(marketIntent);
					return true;
				}
			}
			Uri uri = intent.getData();
			Intent target = uri == null ? intent : new Intent(Intent.ACTION_VIEW, uri);
			mContext.startActivity(target);
			return true;
		}
		catch (URISyntaxException ex) {
			return false;
		}
	}
	/**
	 * 신용카드 안심클릭 예외처리 - checkAppInstalled()
	 */
	private boolean customSchemeParser(WebView view, String url){
		// Maps a known URL prefix to the package that handles it; an unknown prefix returns false.
		String packageName = "";
		if (url.startsWith("shinhan-sr-ansimclick://")) {
			packageName = "com.shcard.smartpay";

		} else if (url.startsWith("mpocket.online.ansimclick://")) {
			packageName = "com.co.samsungcard.mpocket";
		} else if (url.startsWith("hdcardappcardansimclick://")) {
			packageName = "com.hyundaicard.appcard";
		} else if (url.startsWith("droidxantivirusweb:")) {
			packageName = "net.nshc.droidxantivirus";
		} else if (url.startsWith("vguardstart://")
				|| url.startsWith("vguardend://")) {
			packageName = "com.co.shiftworks.vguardweb";
		} else if (url.startsWith("hanaansim")) {
			packageName = "com.ilk.visa3d";
		} else if (url.startsWith("nhappcardansimclick://")) {
			packageName = "nh.smart.mobilecard";
		} else if (url.startsWith("ahnlabv3mobileplus")) {
			packageName = "com.ahnlab.v3mobileplus";
		} else if (url.startsWith("smartxpay-transfer://") || url.startsWith("lguthepay-xpay://") || url.startsWith("lguthepay://")) {
			packageName = "com.co.uplus.ecredit";
		} else {
			return false;
		}
		// When the app is installed, the URL is parsed as an intent URI and its data string is
		// viewed; otherwise the store page for the package opens.
		boolean isExist = chkAppInstalled(view, packageName);
		if (isExist) {
			try {

				Intent intentApp = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				Uri uriApp = Uri.parse(intentApp.getDataString());
				Intent intentState = new Intent(Intent.ACTION_VIEW, uriApp);
				mContext.startActivity(intentState);
				return true;
			} catch (URISyntaxException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			Uri uri2 = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
			mContext.startActivity(intent);

			return true;
		}
	}
	/**
	 * packageName 설치 여부 체크 - customSchemeParser()
	 */
	private boolean chkAppInstalled(WebView view, String packageName){
		boolean isExist = false;
		try {
			PackageManager mPm = mContext.getPackageManager();
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which is the only way the result becomes false.
			mPm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			isExist = true;
		} catch(PackageManager.NameNotFoundException e) {
			isExist = false;
		}

		return isExist;
	}
}
