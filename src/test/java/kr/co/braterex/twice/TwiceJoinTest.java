package kr.co.braterex.twice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.FirebaseApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dagger.hilt.android.EntryPointAccessors;
import kr.co.braterex.twice.hilt.TokenEntryPoint;
import kr.co.braterex.twice.ui.TwiceVideoInfo;
import kr.co.braterex.twice.ui.vod.TwiceVodActivity;
import kr.co.braterex.twice.ui.vod.player.VodPlayerFragment;
import kr.co.braterex.twice.ui.vod.service.VodService;
import kr.co.braterex.twice.vendor.Vendor;
import kr.welmenia.ActMain;
import kr.welmenia.AppApplication;
import kr.welmenia.Const;
import kr.welmenia.StartApp;

/** The Twice SDK joined to the app: its start, Hilt, and the sctv:// links of ActMain. */
@RunWith(RobolectricTestRunner.class)
public class TwiceJoinTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's handler thread writes this list while the test thread reads it, hence a
     * copy-on-write list. Each entry is the method, the URI and the UTF-8 body joined by single
     * spaces, so a request with no body ends in a trailing space.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void servers() throws Exception {
        StartApp.androidStart();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // address. Backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                // The body is read in full and closed before the response is sent, so the recorded
                // line holds the whole form body.
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 404 with no body at all; the nickname live link expects its
            // error dialog to mention that status.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The awaited paths below start with these two prefixes: /api/v1/ for the unified API and
        // /flash/ for the older VOD host.
        System.setProperty("kr.co.braterex.twice.united", base + "/api/v1/");
        System.setProperty("kr.co.braterex.twice.oldvod", base + "/flash/");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // commit() writes synchronously, so the flag is already stored when ActMain is built in a
        // test.
        app.getSharedPreferences("FirstRunSctv", Context.MODE_PRIVATE).edit()
                .putBoolean(Const.KEY_FIRST_RUN_CHECK, true).commit();
    }

    @After
    public void stop() {
        server.stop(0);
        // Cleared so that later test classes don't inherit an address whose server has stopped.
        System.clearProperty("kr.co.braterex.twice.united");
        System.clearProperty("kr.co.braterex.twice.oldvod");
    }

    @Test
    public void appStartsTheSdkAndHiltInjectsItsScreens() {
        assertTrue(app instanceof AppApplication);
        // TwiceContentProvider ran at start: vendor known, the SDK's Firebase app made
        assertEquals(Vendor.AppName.UNITED, Vendor.INSTANCE.getCurrentApp());
        assertNotNull(FirebaseApp.getInstance("TwicePlayer"));

        // setup() runs the activity through create, start and resume, which brings up its WebView
        // and link handling.
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        // This calls the scheme handler directly instead of going through the WebView. The intent
        // it starts is then fed to a real TwiceVodActivity so that Hilt injects it.
        main.runCustomScheme(android.net.Uri.parse("sctv://vodWithUrl?title=T&url=https://vod.example/a.m3u8"));
        // Runs the posted work so that the start request is recorded before it is read back.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(main).getNextStartedActivity();
        TwiceVodActivity vod = Robolectric.buildActivity(TwiceVodActivity.class, started).setup().get();
        assertNotNull(vod.rxEventBus);
        VodPlayerFragment player = (VodPlayerFragment) vod.getSupportFragmentManager().findFragmentById(R.id.vodPlayerFragment);
        // These assertSame checks show that the activity, its player fragment and a separately
        // built VodService share one injected instance, and two entry-point lookups return the
        // same token.
        assertSame("one RxEventBus for the app", vod.rxEventBus, player.rxEventBus);
        VodService service = Robolectric.buildService(VodService.class).create().get();
        assertSame(vod.rxEventBus, service.rxEventBus);
        assertNotNull(service.exoManager);
        assertSame(EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token(),
                EntryPointAccessors.fromApplication(app, TokenEntryPoint.class).token());
    }

    @Test
    public void eachSctvLinkReachesItsTwiceEntryWithItsParameters() throws Exception {
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        // The WebView id comes from the app's own R class, not the SDK's.
        WebView web = main.findViewById(kr.welmenia.R.id.webView);

        tap(main, web, "sctv://vodWithUrl?title=First&url=https://vod.example/a.m3u8");
        Intent vod = shadowOf(main).getNextStartedActivity();
        // The VOD entries put their playlist into this parcelable extra; index 0 is the link's
        // single title and URL.
        TwiceVideoInfo.TwiceVodListInfo list = vod.getParcelableExtra("TWICE_VOD_LIST_INFO");
        assertEquals("First", list.getVodListInfo().get(0).getTitle());
        assertEquals("https://vod.example/a.m3u8", list.getVodListInfo().get(0).getUrl());

        // Repeated title/url pairs are paired by order, so index 1 holds the second pair, "B" with
        // b.m3u8.
        tap(main, web, "sctv://vodWithUrls?title=A&url=https://vod.example/a.m3u8&title=B&url=https://vod.example/b.m3u8");
        list = shadowOf(main).getNextStartedActivity().getParcelableExtra("TWICE_VOD_LIST_INFO");
        assertEquals("B", list.getVodListInfo().get(1).getTitle());
        assertEquals("https://vod.example/b.m3u8", list.getVodListInfo().get(1).getUrl());

        // A nickname-only live link does a GET of join_us with the partner id and no body, hence
        // the trailing space. The server's 404 then surfaces as a dialog.
        tap(main, web, "sctv://live?partnerUniqueId=P1&scheduleId=7&nickname=Nick");
        awaitRequest("GET /api/v1/partners/join_us/P1 ");
        TextView message = awaitDialog();
        assertTrue(message.getText().toString(), message.getText().toString().contains("404"));

        tap(main, web, "sctv://live?partnerUniqueId=P2&scheduleId=8&ticket=Tk&username=Us");
        // Ticket and username are posted form-encoded in this order, along with partner and
        // schedule.
        awaitRequest("POST /api/v1/account/check partnerUniqueId=P2&scheduleId=8&ticket=Tk&username=Us");

        tap(main, web, "sctv://live?partnerUniqueId=P3&id=me&pw=secret&scheduleId=9");
        // The id and pw parameters arrive renamed as username and password. Because awaitRequest
        // also accepts prefixes, the body only has to begin this way.
        awaitRequest("POST /api/v1/account/sign_in partnerUniqueId=P3&username=me&password=secret");

        tap(main, web, "sctv://vodWithVodID?companyCode=C1&vodId=V1");
        // The older VOD host gets the vod id and the company code, the latter as idx.
        awaitRequest("GET /flash/vod_info_json_v2.asp?vod_id=V1&idx=C1 ");

        tap(main, web, "sctv://vodWithVodRoom?companyCode=C2&bRoom=R2");
        awaitRequest("GET /flash/vod_list_json_v2.asp?bRoom=R2&idx=C2 ");

        tap(main, web, "sctv://vod?partnerUniqueId=P4&scheduleId=10&ticket=Tv&username=Uv");
        awaitRequest("POST /api/v1/account/check partnerUniqueId=P4&scheduleId=10&ticket=Tv&username=Uv");
    }

    private void tap(ActMain main, WebView web, String url) {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        ShadowLooper.idleMainLooper();
    }

    private void awaitRequest(String request) throws InterruptedException {
        // Polls up to 1500 times with 10 ms sleeps, about 15 s, idling the main looper each round.
        // Because startsWith also covers equality, an expected string may be a prefix of the
        // recorded line.
        for (int i = 0; i < 1500 && requests.stream().noneMatch(r -> r.equals(request) || r.startsWith(request)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // On failure, the message lists every recorded request, which shows what the link sent
        // instead.
        assertTrue(request + " not in " + requests, requests.stream().anyMatch(r -> r.equals(request) || r.startsWith(request)));
    }

    private TextView awaitDialog() throws InterruptedException {
        // Dialogs that aren't AlertDialogs are passed over until an AlertDialog is the latest one.
        for (int i = 0; i < 1500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(android.R.id.message);
    }
}
