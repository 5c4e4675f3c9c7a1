/*
 * Tests ActPush, the screen shown for a push message. show() builds it from a fixed title,
 * message, type and id, plus a "d" JSON extra that may hold a link under "l". With a link, the
 * open button starts ActMain with that link. Without one, the open button only closes the screen,
 * as the close button does.
 */
package kr.welmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActPushTest {
    /**
     * A null d leaves the "d" extra null, which is the no-link case tested below.
     */
    private ActPush show(String d) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ActPush.class)
                .putExtra("notiTitle", "SCTV").putExtra("notiMsg", "새 소식").putExtra("msgType", "T").putExtra("msgId", "m7");
        push.putExtra("d", d);
        return Robolectric.buildActivity(ActPush.class, push).setup().get();
    }

    @Test
    public void pushIsShownOverTheLockScreenAndOpenHandsTheLinkToMain() {
        ActPush push = show("{\"l\":\"https://m.cabletv.example/news.asp\"}");
        assertEquals("새 소식", ((TextView) push.findViewById(R.id.msgTv)).getText().toString());
        // The push window must carry the flag that shows it over the lock screen.
        assertTrue((push.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);

        push.findViewById(R.id.openBt).performClick();
        Intent main = shadowOf(push).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), main.getComponent().getClassName());
        assertEquals("https://m.cabletv.example/news.asp", main.getStringExtra("push_link"));
        assertEquals("m7", main.getStringExtra("msgId"));
        // The flags must be exactly CLEAR_TOP with SINGLE_TOP, so that a running ActMain gets the
        // link through onNewIntent instead of a new instance being created.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());

        // "{}" is valid JSON with no link, and is used here only to check the close button.
        ActPush other = show("{}");
        other.findViewById(R.id.closeBt).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pushWithoutLinkOnlyCloses() {
        ActPush push = show(null);
        push.findViewById(R.id.openBt).performClick();
        assertNull(shadowOf(push).getNextStartedActivity());
        assertTrue(push.isFinishing());
    }
}
