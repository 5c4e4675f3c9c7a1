/*
 * Static helpers for the app's web view: setting applies fixed scrolling, zoom, script, user-agent
 * and cache options, and getCookie reads one cookie of the shop site from the shared
 * CookieManager. WebClient relies on getCookie to detect a login.
 */
package calmera;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import kr.welmenia.BuildConfig;

import util.L;

/*
 * 모바일 웹 설정
 */
public class WebSetting {

	private final static String TAG = "WebSetting";

	@SuppressLint("NewApi")
	public static void setting(WebView webView) {
		WebSettings ws;

		// 스크롤 바 표시안함
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		ws = webView.getSettings();
		ws.setSupportZoom(true);
		ws.setJavaScriptEnabled(true); // java script 설정
		ws.setUseWideViewPort(true); // 와이드 뷰포트 사용 설정
		ws.setLoadWithOverviewMode(true); // 전체화면크기로 로드
		// Replaces the whole user-agent string, so the server sees only this value.
		ws.setUserAgentString("kr.welmenia");
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE); // 캐쉬 사용 안함
		ws.setBuiltInZoomControls(true);    // 줌사용설정
		ws.setDisplayZoomControls(false);

		// Remote debugging of web contents is enabled only in debug builds.
		WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
	}

	/**
	 * @param key setCookie 이름
	 * @return 쿠키 값, 없으면 빈 문자열
	 */
	public static String getCookie(String key){

		CookieManager cookieManager = CookieManager.getInstance();
		Map<String, String> cookies = new HashMap<String, String>();
		// Names are decoded as UTF-8 and values as EUC-KR. The split limit of 2 keeps any = inside
		// a value, so LOGINYN=Y; A=b=c gives Y for LOGINYN and b=c for A. A pair without = throws,
		// is logged and is skipped. A repeated name keeps its last value, and an unknown key
		// yields an empty string.
		String cookie = cookieManager.getCookie("https://m.shop.example/");
		L.d(TAG, "cookie:"+cookie);
		if(cookie == null) return "";
		String[] pairs=cookie.split(";");
		for (String pair : pairs ){
			String[] nameValue=pair.split("=", 2);
			String name;
			String value;

			try {
				name = java.net.URLDecoder.decode(nameValue[0].trim(), "utf-8");
				value = java.net.URLDecoder.decode(nameValue[1].trim(), "euc-kr");

				L.i(TAG, "cookieSet mkey:"+name);
				L.i(TAG, "cookieSet mValue:"+value);

				cookies.put(name, value);

			} catch (Exception e) {
				L.e(TAG, e.toString());
			}
		}

		return cookies.get(key) != null ? cookies.get(key) : "";
	}
}
