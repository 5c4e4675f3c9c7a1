package app.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.Unpooled;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import io.netty.channel.embedded.EmbeddedChannel;
import kr.welmenia.PlayerCallBack;
import umcm.player.player.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @Test
    public void chatConnectionFramesReachTheEnabledCommandOfTheirId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerHost<MediaModel, PlayerController> holder = new PlayerHost<MediaModel, PlayerController>(activity,
                new ConnectionInfo(new PlayerCallBack(activity)));
        MediaModel model = new MediaModel(holder);
        holder.setModel(model);
        SampleState.setPlayerHolder(holder);
        // Replies go to the action registry here, not to the CommandDispatcher that
        // PlayerController.connect installs.
        RequestManager.setListener(ActionRegistry.getInstance());
        ChatMessageHandler.enabled = true;

        // A 21-byte little-endian body: one byte 'v' plus five 4-byte ints (1 + 20 = 21). The
        // first int, 7, is what the model's version must read at the end.
        ByteBuffer sub = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        sub.put((byte) 'v').putInt(7).putInt(1).putInt(2).putInt(3).putInt(4096);
        // The trailing 21 is the body size declared to the request, and writeBytes then adds
        // exactly 21 bytes.
        MessageRequest request = new MessageRequest(activity, 2, ChatMessageHandler.INSTANCE.getCommandId(), "", 21);
        request.writeBytes(sub.array(), 21);
        byte[] bytes = request.getSecondary().toByteArray();

        EmbeddedChannel channel = new EmbeddedChannel(new ChatChannelInitializer((c, e) -> { }));
        // The first write carries only 60 bytes, so the frame is complete only after the second
        // write delivers the rest.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 0, 60));
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 60, bytes.length - 60));
        // Work the handler posted to the main looper runs before the version is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(7, model.getVersion());
    }

    @Test
    public void aRestartedRequestTimerRunsAndItsDialogClosesWhateverTimesItWasShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Showing one dialog twice and then calling dismissCurrent once must still leave it
        // closed.
        ModalDialog dialog = new ModalDialog(activity, "", "", 0, android.R.string.ok, null, null);
        dialog.show();
        dialog.show();
        ModalDialog.dismissCurrent();
        assertFalse(dialog.isShowing());

        TimedRequest<PacketBuffer> timed = new TimedRequest<PacketBuffer>() {
            @Override
            public void dispatch(PacketBuffer msg, ErrorCode type) {
            }

            @Override
            public void onMessage(ErrorCode message) {
            }
        };
        CountDownLatch ran = new CountDownLatch(1);
        // A task is scheduled for 20 ms and then the timer is restarted; the latch checks that the
        // task still runs, within 5 s.
        timed.schedule(new TimerTask() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, 20);
        timed.restart();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void audioGoesOnAfterAChunkWithoutFramesOrAWriteThatWroteNothingOrFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerHost<MediaModel, PlayerController> holder = new PlayerHost<MediaModel, PlayerController>(activity,
                new ConnectionInfo(new PlayerCallBack(activity)));
        holder.setModel(new MediaModel(holder));
        AudioStreamer streamer = new AudioStreamer(holder);
        // Eight zero bytes contain no audio frame; each decode returns an empty array, and a
        // second call behaves like the first.
        assertArrayEquals(new byte[0], streamer.decodeStream(new BufferedInputStream(new ByteArrayInputStream(new byte[8]))));
        assertArrayEquals(new byte[0], streamer.decodeStream(new BufferedInputStream(new ByteArrayInputStream(new byte[8]))));

        streamer.rateTracker = new ReadBuffer(); // as the producer sets it before it hands on chunks
        List<ChunkData> chunks = AudioStreamer.getProcessedChunks(streamer);
        // Three chunks, one of them empty, must all be consumed, polled every 20 ms for up to 250
        // × 20 = 5000 ms.
        chunks.addAll(Arrays.asList(new ChunkData(new byte[0], 0), new ChunkData(new byte[4], 1), new ChunkData(new byte[4], 2)));
        for (int i = 0; i < 250 && !chunks.isEmpty(); i++) Thread.sleep(20);
        assertTrue(chunks.isEmpty());
        AudioStreamer.getAudioTrack(streamer).release(); // each write now fails with ERROR_INVALID_OPERATION
        chunks.addAll(Arrays.asList(new ChunkData(new byte[4], 3), new ChunkData(new byte[4], 4)));
        for (int i = 0; i < 250 && !chunks.isEmpty(); i++) Thread.sleep(20);
        // stop may throw IllegalStateException on the released track; it is caught so the drain
        // check still runs.
        try {
            streamer.stop();
        } catch (IllegalStateException released) {
        }
        assertTrue(chunks.isEmpty());
    }

    @Test
    public void intensityStereoScaleFactorsComeFromTheSixBitTable() throws Exception {
        byte[] frame = new byte[32]; // an MPEG-1 Layer I frame, 32 kbit/s at 44.1 kHz, joint stereo
        Arrays.fill(frame, (byte) 0xFF);
        frame[2] = 0x10;
        frame[3] = 0x40;
        Bitstream bitstream = new Bitstream(new ByteArrayInputStream(frame));
        Header header = bitstream.readFrame();
        Layer1IntensityStereoSubband decoder = new Layer1IntensityStereoSubband(0);
        // With allocation index 1 the scale factors are read from the all-ones bits left in the
        // frame, so both channels must get table entry 63, the largest 6-bit value.
        decoder.allocationIndex = 1;
        decoder.readScaleFactor(bitstream, header);
        assertEquals(Subband.SCALE_FACTOR_TABLE[63], decoder.scale, 0f);
        assertEquals(Subband.SCALE_FACTOR_TABLE[63], decoder.rightScale, 0f);
    }

    @Test
    public void socketReaderReportsAClosedConnectionAndAFrameItCouldNotHandle() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 2 covers the two clients opened
        // below.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            Socket closed = new Socket(server.getInetAddress(), server.getLocalPort());
            // The peer closes at once, so the reader hits end of stream; its thread must end
            // within 5 s and close the client socket.
            server.accept().close();
            Thread reading = new Thread(new SocketReader(new SocketConnection(closed), new Writer()));
            reading.setDaemon(true);
            reading.start();
            reading.join(5000);
            assertFalse(reading.isAlive());
            assertTrue(closed.isClosed());

            Socket failing = new Socket(server.getInetAddress(), server.getLocalPort());
            try (Socket peer = server.accept()) {
                // One byte more than a header is sent and computeFrameLength reports a
                // header-length frame, so onFrame is reached and throws. run, called on this
                // thread, must return and leave the socket closed.
                peer.getOutputStream().write(new byte[PacketHeader.HEADER_LEN + 1]);
                new SocketReader(new SocketConnection(failing), new Writer() {
                    @Override
                    public int computeFrameLength(byte[] data) {
                        return PacketHeader.HEADER_LEN;
                    }

                    @Override
                    public void onFrame(ByteBuilder frame) {
                        throw new IllegalStateException();
                    }
                }).run();
                assertTrue(failing.isClosed());
            }
        }
    }
}
