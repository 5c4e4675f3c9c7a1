/*
 * Runs VideoStarter's live and chat jobs against a local UmcmServer. setUp points the connect-info
 * property at the server's /connect path and binds the RZStreamingWindow service, and each test
 * records the PlayerState sequence its callback receives. Three ways of starting must each make
 * one request, then fail and close without opening a screen. A local live start must open
 * PlayerActivity and reach CONNECTED, and on stop it must finish that screen and disconnect. Work
 * outside the main looper is waited for with await, which idles and sleeps in turns.
 */
package umcm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.sample.ChatState;
import app.sample.ConnectionManager;
import kr.welmenia.PlayerCallBack;
import rz.window.RZStreamingWindow;
import stub.UmcmServer;
import umcm.player.player.PlayerActivity;
import umcm.player.player.PlayerState;
import wei.mark.standout.StandOutWindow;

/** The live jobs from their SDK calls, against the umcm stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private UmcmServer server;
    private Activity host;
    /**
     * Every VideoStarter made by starter() shares this list, so the first test clears it before
     * each play and the order check then sees only one run.
     */
    private final List<PlayerState> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new UmcmServer(0, 0);
        // Set before any VideoStarter is built, so each connect-info lookup goes to this server,
        // as the GET /connect check confirms.
        System.setProperty("kr.welmenia.umcm.connectinfo", server.httpAddress() + "connect");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        RZStreamingWindow window = Robolectric.setupService(RZStreamingWindow.class);
        // bindService calls for the RZStreamingWindow component are answered with this instance's
        // binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RZStreamingWindow.class), window.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VideoStarter starter() {
        return new VideoStarter(new PlayerCallBack(host) {
            @Override
            public String onState(PlayerState state, Object object) {
                states.add(state);
                return super.onState(state, object);
            }
        });
    }

    /** Runs the main looper until the condition holds, 20 s at most. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds with a 20 ms sleep each. The sleep gives work outside the main
        // looper time to progress between idles.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met during the last round still counts.
        return condition.getAsBoolean();
    }

    @Test
    public void byMasterNickRoomNumberOrChatTheConnectInfoReadsNoAddressAndTheViewingCloses() throws Exception {
        VideoStarter nick = starter();
        nick.setLivePlayer("bj1", "me").setMasterNick("bj1");
        VideoStarter room = starter();
        room.setLivePlayer("bj1", "me").setRoomNumber("3");
        VideoStarter chat = starter();
        chat.setChatPlayer("bj1", "me", "3");
        // The three starters differ only in how the viewing is named: by master nick, by room
        // number, or as a chat player with room 3.
        for (VideoStarter starter : new VideoStarter[] {nick, room, chat}) {
            states.clear();
            // Both lists are cleared for each starter, so each round checks only its own request
            // and states.
            server.requests.clear();
            starter.play();
            assertTrue(await(() -> states.contains(PlayerState.CLOSE_CHAT)));
            assertEquals(List.of("GET /connect"), server.requests);
            // An exact list also fixes the order: the failure comes before the chat closes, and
            // nothing else is reported.
            assertEquals(List.of(PlayerState.GET_CONNECT_INFO_FAIL, PlayerState.CLOSE_CHAT), states);
            // null means that no play in this loop has started an activity so far.
            assertNull(shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void localLiveConnectsToTheMasterAndShowsTheStreamWindowUntilStop() throws Exception {
        VideoStarter starter = starter();
        starter.setLivePlayer("bj1", "me").setLocal("127.0.0.1", String.valueOf(server.tcpPort()), "", "me");
        starter.play();
        // play starts the player screen with no idle, so its intent is taken straight from the
        // host.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started activities, so the test builds PlayerActivity from
        // the intent itself.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        assertTrue(await(() -> ConnectionManager.getState() == ChatState.CONNECTED));
        assertEquals(1, StandOutWindow.A.M());

        // stop acts without any idle: the player is already finishing, and the state is
        // DISCONNECTED, by the time stop returns.
        starter.stop();
        assertTrue(player.isFinishing());
        assertEquals(ChatState.DISCONNECTED, ConnectionManager.getState());
    }
}
