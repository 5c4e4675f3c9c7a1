/*
 * Checks under Robolectric how PlayerCallBack reacts to each PlayerState: it finishes the running
 * player screen, leaves it open, shows an alert dialog with a given message, or shows a toast. For
 * each case, closes registers a new activity as the running player in PlayerSessionHolder, hands
 * the callback the state, drains the main looper, and reports whether that activity ended up
 * finishing. dialogText then reads what the latest alert dialog says.
 */
package kr.welmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sample.PlayerSessionHolder;
import umcm.common.EnqueteInfo;
import umcm.player.player.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class PlayerCallBackTest {

    /** A player screen is running; the state comes; whether the answer closed it. */
    private static boolean closes(PlayerCallBack callBack, PlayerState state, Object object, int button) {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerSessionHolder.getInstance().setRunning(player, null);
        callBack.onState(state, object);
        ShadowLooper.idleMainLooper();
        if (button != 0) ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        PlayerSessionHolder.getInstance().closed(player);
        return player.isFinishing();
    }

    private static String dialogText() {
        // A dialog that has already been dismissed gives null rather than its old message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void eachStateGetsItsDialogToastOrStop() {
        // The host is a separate activity from the player screens, and it is passed as the state's
        // object in the dialog cases.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerCallBack callBack = new PlayerCallBack(host);

        assertTrue(closes(callBack, PlayerState.CONNECT_FAIL, null, 0));
        assertTrue(closes(callBack, PlayerState.CLOSE_CHAT, null, 0));
        assertFalse(closes(callBack, PlayerState.GET_CONNECT_INFO_FAIL, null, 0));

        // For REQUIRE_LOGIN the positive answer closes the player and the negative keeps it open;
        // for USE_DATA_NETWORK it is the other way round.
        assertTrue(closes(callBack, PlayerState.REQUIRE_LOGIN, host, DialogInterface.BUTTON_POSITIVE));
        assertFalse(closes(callBack, PlayerState.REQUIRE_LOGIN, host, DialogInterface.BUTTON_NEGATIVE));
        assertTrue(closes(callBack, PlayerState.USE_DATA_NETWORK, host, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(closes(callBack, PlayerState.USE_DATA_NETWORK, host, DialogInterface.BUTTON_POSITIVE));

        assertFalse(closes(callBack, PlayerState.ENABLE_CHAT_BLOCK_ME, host, 0));
        assertEquals("채팅이 금지되어 있습니다.", dialogText());
        assertFalse(closes(callBack, PlayerState.ENABLE_CHAT_BLOCK_ALL, host, 0));
        assertEquals("전체 채팅이 금지되어 있습니다", dialogText());
        assertFalse(closes(callBack, PlayerState.EXIST_BAN_WORD, host, 0));
        assertEquals("금지어가 포함되어 있어 전송되지 않습니다.", ShadowToast.getTextOfLatestToast());

        // A poll with only a question set is enough for both poll states, and neither one closes
        // the player.
        EnqueteInfo poll = new EnqueteInfo();
        poll.question = "q";
        assertFalse(closes(callBack, PlayerState.ENQUETE_RECEIVED, poll, 0));
        assertFalse(closes(callBack, PlayerState.ENQUETE_RESULT, poll, 0));
    }
}
