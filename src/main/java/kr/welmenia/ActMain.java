/*
 * Hosts the app's web view. onCreate sets up the view, sends page downloads to Utility, shows the
 * consent screen until the first-run flag is set, starts the alarm, then loads a push_link extra
 * or else the home domain. onNewIntent loads a push_link that arrives while the activity is alive,
 * and onActivityResult ends the activity when consent is not given. Back steps through web history
 * before leaving. runCustomScheme maps a link's host and query onto Twice SDK entry calls, with
 * param and number turning missing or bad values into empty strings and zero.
 */
package kr.welmenia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.apms.sdk.PushSetting;

import java.util.ArrayList;
import java.util.List;

import calmera.WebClient;
import calmera.WebSetting;
import kotlin.Unit;
import kr.co.braterex.twice.open.Twice;
import util.Utility;

/**
 * 메인 화면: 웹뷰. 링크는 WebClient 가 처리하고, 푸시와 알람 알림의 링크(push_link)를 연다.
 */
public class ActMain extends FragmentActivity {
    /**
     * Request code that lets onActivityResult tell the consent screen's result apart.
     */
    private static final int REQUEST_AUTH = 1001;

    public PushSetting mPmsSetting = new PushSetting();

    private WebView webView;

    /** Twice 의 id/비밀번호 라이브 입장은 런처로 플레이어를 연다. */
    private final ActivityResultLauncher<Intent> twiceLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        CookieSyncManager.createInstance(this);
        WebSetting.setting(webView);
        webView.setWebViewClient(new WebClient(this, progressBar, new PlayerCallBack(this)));
        // 페이지의 파일 링크는 다운로드 폴더로 받는다.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                new Utility().onDownloadStart(url, contentDisposition, mimetype));

        // 최초 실행이면 동의 화면
        if (!getSharedPreferences("FirstRunSctv", MODE_PRIVATE).getBoolean(Const.KEY_FIRST_RUN_CHECK, false)) {
            // The consent screen is started for a result so onActivityResult can finish this
            // activity on anything but RESULT_OK, including the RESULT_CANCELED that backing out
            // gives.
            startActivityForResult(new Intent(this, AuthActivity.class), REQUEST_AUTH);
        }

        // This runs on every onCreate, including recreation after a configuration change, not only
        // on the first run.
        AlarmUtils.getInstance().startAlarm(this);

        // A null or empty push_link falls back to Const.DOMAIN, so a plain launch opens the home
        // page.
        String link = getIntent().getStringExtra("push_link");
        webView.loadUrl(link != null && !link.isEmpty() ? link : Const.DOMAIN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see this intent instead of the one
        // that launched the activity.
        setIntent(intent);
        String link = intent.getStringExtra("push_link");
        // Unlike onCreate, a missing link here leaves the current page in place instead of going
        // to the domain.
        if (link != null && !link.isEmpty()) {
            webView.loadUrl(link);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 동의하지 않고 나가면 앱을 닫는다.
        if (requestCode == REQUEST_AUTH && resultCode != RESULT_OK) {
            // Only the consent request code is checked; a declined or backed-out consent closes
            // the main screen.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history, and the activity handles it only when none
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * sctv:// 링크 (WebClient): Twice SDK 의 입장(open/Twice.kt)으로 넘긴다. 쿼리 이름은 입장의 파라미터 이름.
     * <ul>
     * <li>sctv://live?partnerUniqueId=&amp;scheduleId=&amp;nickname= (닉네임 라이브)</li>
     * <li>sctv://live?partnerUniqueId=&amp;scheduleId=&amp;ticket=&amp;username= (티켓 라이브)</li>
     * <li>sctv://live?partnerUniqueId=&amp;id=&amp;pw=&amp;scheduleId= (아이디/비밀번호 라이브)</li>
     * <li>sctv://vodWithUrl?title=&amp;url=, sctv://vodWithUrls?title=&amp;url=&amp;title=&amp;url=…, sctv://vodWithVodID?companyCode=&amp;vodId=,
     * sctv://vodWithVodRoom?companyCode=&amp;bRoom=, sctv://vod?partnerUniqueId=&amp;scheduleId=&amp;ticket=&amp;username=</li>
     * </ul>
     * 실패 콜백의 결과는 대화상자로 알린다.
     */
    public void runCustomScheme(Uri uri) {
        // A link with no host becomes the empty string, which matches no case and does nothing; a
        // Java switch on a null String would throw.
        String entry = uri.getHost() == null ? "" : uri.getHost();
        switch (entry) {
            case "live":
                if (uri.getQueryParameter("nickname") != null) {
                    Twice.INSTANCE.live(this, param(uri, "partnerUniqueId"), number(uri, "scheduleId"),
                            param(uri, "nickname"), this::showTwiceFail);
                } else if (uri.getQueryParameter("ticket") != null) {
                    Twice.INSTANCE.live(this, param(uri, "partnerUniqueId"), number(uri, "scheduleId"),
                            param(uri, "ticket"), param(uri, "username"), this::showTwiceFail);
                } else {
                    // Only this entry takes the launcher, so its player is started through
                    // twiceLauncher, whose result callback does nothing.
                    Twice.INSTANCE.live(this, twiceLauncher, param(uri, "partnerUniqueId"), param(uri, "id"),
                            param(uri, "pw"), number(uri, "scheduleId"), this::showTwiceFail);
                }
                break;
            case "vodWithUrl":
                Twice.INSTANCE.vodWithUrl(this, param(uri, "title"), param(uri, "url"));
                break;
            case "vodWithUrls":
                // Titles and urls pair by position, using the list size as the index: for
                // url=a&url=b with one title=T the list is (T, a) then ("", b); titles beyond the
                // last url are dropped.
                List<Twice.OldVods> urls = new ArrayList<>();
                List<String> titles = uri.getQueryParameters("title");
                for (String url : uri.getQueryParameters("url")) {
                    urls.add(new Twice.OldVods(urls.size() < titles.size() ? titles.get(urls.size()) : "", url));
                }
                Twice.INSTANCE.vodWithUrls(this, urls);
                break;
            case "vodWithVodID":
                Twice.INSTANCE.vodWithVodID(this, param(uri, "companyCode"), param(uri, "vodId"), this::showTwiceFail);
                break;
            case "vodWithVodRoom":
                Twice.INSTANCE.vodWithVodRoom(this, param(uri, "companyCode"), param(uri, "bRoom"), this::showTwiceFail);
                break;
            case "vod":
                Twice.INSTANCE.vod(this, param(uri, "partnerUniqueId"), number(uri, "scheduleId"),
                        param(uri, "ticket"), param(uri, "username"), this::showTwiceFail);
                break;
            default:
                break;
        }
    }

    /**
     * A missing parameter becomes an empty string, so the SDK calls get no null.
     */
    private static String param(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        return value == null ? "" : value;
    }

    /**
     * Missing or non-numeric values give 0: both scheduleId=abc and no scheduleId throw
     * NumberFormatException, as do values past long's range.
     */
    private static long number(Uri uri, String name) {
        try {
            return Long.parseLong(param(uri, name));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Passed as the SDK's failure callback by method reference; the dialog title is the result's
     * runtime class name and the message is the SDK's text, and Unit is returned because the
     * callback is a Kotlin function type.
     */
    private Unit showTwiceFail(Object result, String message) {
        new AlertDialog.Builder(this)
                .setTitle(result.getClass().getSimpleName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return Unit.INSTANCE;
    }
}
