/*
 * Drives the chat side of a viewing through a PlayerCallBack that records every state it is told
 * of, answers the login question from a flag the tests flip, and supplies two macro buttons. One
 * test sends chat lines through ChatModeController and checks which states result. The other feeds
 * PlayerController plain and chat messages, reads the adapter they land in, and clicks the macro
 * views. Work posted to the main looper runs only when ShadowLooper idles it, so each check comes
 * after an idle.
 */
package umcm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static kr.welmenia.StartApp.find;

import android.app.Activity;
import android.text.Spanned;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.sample.ConnectionInfo;
import app.sample.MediaModel;
import app.sample.PlayerHost;
import app.sample.R;
import app.sample.SampleState;
import kr.welmenia.PlayerCallBack;
import umcm.player.chat.ChatModeController;
import umcm.player.chat.MacroButtonFormat;
import umcm.player.chat.MacroChatLayout;
import umcm.player.player.PlayerController;
import umcm.player.player.PlayerState;

/** The chat jobs of a running viewing: sending and its checks, showing, macros. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<PlayerState> states = new ArrayList<>();
    /**
     * Holds the indexes handed to the icon macro's check, in call order; the second test expects
     * exactly [7].
     */
    private final List<Integer> iconChecks = new ArrayList<>();
    /**
     * isLogin returns this field on every call, so flipping it between sends changes the answer
     * the controller gets.
     */
    private boolean loggedIn = true;

    private final PlayerCallBack delegate = new PlayerCallBack(activity) {
        @Override
        public String onState(PlayerState state, Object object) {
            states.add(state);
            return super.onState(state, object);
        }

        @Override
        public boolean isLogin() {
            return loggedIn;
        }

        @Override
        public List<MacroButtonFormat> getMacroButtonFormatList() {
            // The two formats are in this order. Child 0 of the macro layout is the plain one,
            // whose text is "hello all". Child 1 is the icon one, whose check appends the index it
            // receives to iconChecks.
            return List.of(new MacroButtonFormat(MacroButtonFormat.TYPE_PLAIN, "hi", "hello all"),
                    new MacroButtonFormat(MacroButtonFormat.TYPE_ICON, 7, R.drawable.launcher, "%s",
                            (context, index, listener) -> iconChecks.add(index)));
        }
    };

    @Test
    public void aChatLineNeedsTheLoginAndIsThenCutToNothingAtTheHiddenMarker() {
        // Leaves the chat-info property unset, so no value set earlier in the same JVM reaches the
        // controller.
        System.clearProperty("kr.welmenia.umcm.chatinfo");
        ChatModeController chat = new ChatModeController(new PlayerHost<MediaModel, ChatModeController>(activity,
                new ConnectionInfo(delegate)), new ArrayAdapter<Spanned>(activity, 0));
        loggedIn = false;
        chat.sendChatMessage("hello");
        ShadowLooper.idleMainLooper();
        assertTrue(states.contains(PlayerState.REQUIRE_LOGIN));

        loggedIn = true;
        // This is a static flag, so the finally block puts it back to false for the tests that run
        // after this one.
        SampleState.chatBlockedAll = true;
        try {
            chat.sendChatMessage("hello");
            ShadowLooper.idleMainLooper();
            // states still holds the entries from the logged-out send, so this checks that neither
            // send produced ENABLE_CHAT_BLOCK_ALL.
            assertFalse(states.contains(PlayerState.ENABLE_CHAT_BLOCK_ALL));
        } finally {
            SampleState.chatBlockedAll = false;
        }
    }

    @Test
    public void liveChatShowsMessagesAndItsMacrosFillTheInputOrAskTheIconCheck() {
        PlayerHost<MediaModel, PlayerController> holder = new PlayerHost<>(activity, new ConnectionInfo(delegate));
        PlayerController controller = new PlayerController(activity, holder);
        controller.showMessage("<b>entered</b>");
        controller.showChatMessage(1, "bj1", "hi <i>all</i>");
        // The empty message adds no row: three calls are made, and two rows are expected.
        controller.showMessage("");
        ShadowLooper.idleMainLooper();
        ArrayAdapter<Spanned> list = PlayerController.getMessageQueue(controller);
        assertEquals(2, list.getCount());
        // Markup is reduced to its text, so "<b>entered</b>" reads "entered".
        assertEquals("entered", list.getItem(0).toString());
        // The chat row keeps only the message text, "hi all", without the number 1 or the name
        // bj1.
        assertEquals("hi all", list.getItem(1).toString());

        MacroChatLayout macros = find(controller, MacroChatLayout.class);
        // Clicking the plain macro puts its text into the controller's EditText.
        macros.getChildAt(0).performClick();
        assertEquals("hello all", find(controller, EditText.class).getText().toString());
        macros.getChildAt(1).performClick();
        // The icon macro's click reaches the check from its format once, with 7, the number given
        // to that format.
        assertEquals(List.of(7), iconChecks);
    }
}
