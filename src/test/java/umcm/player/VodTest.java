package umcm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.welmenia.PlayerCallBack;
import umcm.player.zsplayer.ZSPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class VodTest {

    @Test
    public void vodPlaysTheUrlOnTheVodScreenAndStopClosesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoStarter starter = new VideoStarter(new PlayerCallBack(host));
        starter.setVodPlayer("title", "http://127.0.0.1/a.mp4");
        starter.play();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ZSPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.mp4", started.getStringExtra(ZSPlayerActivity.EXTRA_URL));

        ZSPlayerActivity vod = Robolectric.buildActivity(ZSPlayerActivity.class, started).setup().get();
        starter.stop();
        assertTrue(vod.isFinishing());
    }
}
