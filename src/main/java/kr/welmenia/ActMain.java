package kr.welmenia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.apms.sdk.PushSetting;

import calmera.WebClient;
import calmera.WebSetting;

/**
 * 메인 화면: 웹뷰. 링크는 WebClient 가 처리하고, 푸시와 알람 알림의 링크(push_link)를 연다.
 */
public class ActMain extends FragmentActivity {
    private static final int REQUEST_AUTH = 1001;

    public PushSetting mPmsSetting = new PushSetting();

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        CookieSyncManager.createInstance(this);
        WebSetting.setting(webView);
        webView.setWebViewClient(new WebClient(this, progressBar, new PlayerCallBack(this)));

        // 최초 실행이면 동의 화면
        if (!getSharedPreferences("FirstRunSctv", MODE_PRIVATE).getBoolean(Const.KEY_FIRST_RUN_CHECK, false)) {
            startActivityForResult(new Intent(this, AuthActivity.class), REQUEST_AUTH);
        }

        AlarmUtils.getInstance().startAlram(this);

        String link = getIntent().getStringExtra("push_link");
        webView.loadUrl(link != null && !link.isEmpty() ? link : Const.DOMAIN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String link = intent.getStringExtra("push_link");
        if (link != null && !link.isEmpty()) {
            webView.loadUrl(link);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 동의하지 않고 나가면 앱을 닫는다.
        if (requestCode == REQUEST_AUTH && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * sctv:// 링크 (WebClient).
     */
    public void runCustomScheme(Uri uri) {
    }
}
