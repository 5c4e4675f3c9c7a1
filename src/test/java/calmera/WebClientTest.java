/*
 * Robolectric tests of the main activity's WebViewClient: which URLs it handles itself, and which
 * intents, dialogs or push settings follow. Before each test the first-run flag is stored and
 * exact alarms are allowed, and then the activity is started fresh. Tests call the client's
 * callbacks directly and read the results through Robolectric shadows.
 */
package calmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.apms.sdk.PushSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.welmenia.ActMain;
import kr.welmenia.Const;
import kr.welmenia.R;

@RunWith(RobolectricTestRunner.class)
public class WebClientTest {
    private ActMain main;
    private WebView web;
    private WebViewClient client;

    @Before
    public void startMain() {
        Context context = RuntimeEnvironment.getApplication();
        // Both settings are in place before buildActivity, so they already hold while the activity
        // is created.
        context.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        main = Robolectric.buildActivity(ActMain.class).setup().get();
        web = main.findViewById(R.id.webView);
        // The client the activity installed on its WebView, read from the shadow.
        client = shadowOf(web).getWebViewClient();
    }

    /**
     * Fails unless the client takes over the URL, then returns the next started activity, or null
     * if none was started.
     */
    private Intent tap(String url) {
        assertTrue(url, client.shouldOverrideUrlLoading(web, url));
        return shadowOf(main).getNextStartedActivity();
    }

    private void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void linksGoToOtherApps() {
        // An order page opens outside with ACTION_VIEW, with the leading "m." dropped from the
        // host.
        Intent order = tap("https://m.shop.example/order/order.asp?no=5");
        assertEquals(Intent.ACTION_VIEW, order.getAction());
        assertEquals("https://shop.example/order/order.asp?no=5", order.getDataString());
        assertEquals(Intent.ACTION_DIAL, tap("tel:0212345678").getAction());
        assertEquals(Intent.ACTION_SENDTO, tap("sms:01012345678").getAction());
        assertEquals("mailto:help@example.org", tap("mailto:help@example.org").getDataString());
        // The custom scheme carries the target URL without the colon after https, and the client
        // puts it back.
        assertEquals("https://example.org/a", tap("openexternalurl://https//example.org/a").getDataString());
        assertEquals("market://details?id=com.example.app", tap("market://details?id=com.example.app").getDataString());
        // an app link whose app is missing goes to its store page
        assertEquals("market://search?q=pname:com.example.card",
                tap("intent://pay#Intent;scheme=excard;package=com.example.card;end").getDataString());
        // an installed app's link without data starts that app
        assertEquals("kr.welmenia", tap("intent:#Intent;action=android.intent.action.MAIN;"
                + "category=android.intent.category.LAUNCHER;package=kr.welmenia;end").getPackage());
        assertFalse("an ordinary page is loaded by the WebView", client.shouldOverrideUrlLoading(web, Const.DOMAIN + "news.asp"));
    }

    @Test
    public void paymentAppsOrTheirInstallDialog() {
        // Without the payment app nothing is started and an install dialog appears; its positive
        // button opens the store page once the main looper runs.
        assertNull(tap("ispmobile://TID=1"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ISP 설치", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=kvp.jjy.MispAndroid320", shadowOf(main).getNextStartedActivity().getDataString());

        // Once the package is installed, the same link is started directly.
        installed("kvp.jjy.MispAndroid320");
        assertEquals("ispmobile://TID=1", tap("ispmobile://TID=1").getDataString());

        installed("com.kftc.bankpay.android");
        // The bank-pay link starts an activity for result with request code 1, and its URL-decoded
        // query becomes the requestInfo extra (%3A%2F%2F turns back into ://).
        assertTrue(client.shouldOverrideUrlLoading(web, "kftc-bankpay://eftpay?user_key=T1&callbackparam1=https%3A%2F%2Fpay"));
        ShadowActivity.IntentForResult bank = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, bank.requestCode);
        assertEquals("com.kftc.bankpay.android", bank.intent.getComponent().getPackageName());
        assertEquals("user_key=T1&callbackparam1=https://pay", bank.intent.getStringExtra("requestInfo"));
    }

    @Test
    public void pushLoginOnceFromTheCookieAndLogout() {
        // A login cookie pair makes the next URL check register user id 77 with the push settings.
        CookieManager.getInstance().setCookie("https://m.shop.example/", "LOGINYN=Y");
        CookieManager.getInstance().setCookie("https://m.shop.example/", "USER_IDX_ANDROID=77");
        client.shouldOverrideUrlLoading(web, Const.DOMAIN);
        assertEquals("77", PushSetting.prefs(main).getString("userId", null));
        // Changing the id cookie to 88 leaves 77 stored, because the login happens only once.
        CookieManager.getInstance().setCookie("https://m.shop.example/", "USER_IDX_ANDROID=88");
        client.shouldOverrideUrlLoading(web, Const.DOMAIN + "news.asp");
        assertEquals("no second login", "77", PushSetting.prefs(main).getString("userId", null));
        CookieManager.getInstance().setCookie("https://m.shop.example/", "TOKEN=YWI=");
        assertEquals("YWI=", WebSetting.getCookie("TOKEN"));

        // The logout page is left to the WebView, and the push user id is cleared.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.shop.example/member/logout.asp"));
        assertNull(PushSetting.prefs(main).getString("userId", null));
    }

    @Test
    public void liveLinkReachesTheStarterAndLeavesThePage() {
        // Two history entries give the WebView a page to return to, and the live link must go back
        // exactly once.
        shadowOf(web).pushEntryToHistory(Const.DOMAIN);
        shadowOf(web).pushEntryToHistory(Const.DOMAIN + "live.asp");
        assertTrue(client.shouldOverrideUrlLoading(web, "live://room?usernick=me&userid=u1&master_nick=boss&bRoom=3"));
        assertEquals("the live link leaves the page", 1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void pageProgressAndHistory() {
        ProgressBar bar = main.findViewById(R.id.progressBar);
        // The bar shows from page start and becomes INVISIBLE, not GONE, on finish.
        client.onPageStarted(web, Const.DOMAIN + "a.asp", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client.onPageFinished(web, Const.DOMAIN + "a.asp");
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertFalse(shadowOf(web).wasClearHistoryCalled());
        // Finishing the login page clears the history; finishing the earlier page did not.
        client.onPageFinished(web, Const.DOMAIN + "member/login.asp");
        assertTrue(shadowOf(web).wasClearHistoryCalled());
    }
}
