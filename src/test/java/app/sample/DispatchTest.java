package app.sample;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import kr.welmenia.PlayerCallBack;
import umcm.player.player.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Test
    public void chatConnectionFramesReachTheEnabledCommandOfTheirId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerHost<FrameCache, PlayerController> holder = new PlayerHost<FrameCache, PlayerController>(activity,
                new ConnectionInfo(new PlayerCallBack(activity)));
        FrameCache model = new FrameCache(holder);
        holder.setModel(model);
        SampleState.setPlayerHolder(holder);
        RequestManager.setListener(ActionRegistry.getInstance());
        ChatMessageHandler.enabled = true;

        ByteBuffer sub = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        sub.put((byte) 'v').putInt(7).putInt(1).putInt(2).putInt(3).putInt(4096);
        MessageRequest request = new MessageRequest(activity, 2, ChatMessageHandler.INSTANCE.getCommandId(), "", 21);
        request.writeBytes(sub.array(), 21);
        byte[] bytes = request.getSecondary().toByteArray();

        EmbeddedChannel channel = new EmbeddedChannel(new ChatChannelInitializer((c, e) -> { }));
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 0, 60));
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 60, bytes.length - 60));
        ShadowLooper.idleMainLooper();

        assertEquals(7, model.getVersion());
    }
}
