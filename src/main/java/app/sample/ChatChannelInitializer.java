/*
 * Sets up each chat channel so the byte stream is cut into whole packets. Each packet is copied
 * out and passed to RequestManager.onPacket on the Android main thread. Connect, disconnect and
 * error events go to the listener, with a null client.
 */
package app.sample;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteOrder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.Channel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * The chat connection's pipeline: frames of the 69-byte header and the payload whose length the
 * header holds at byte 57 (LE), each handed to {@link RequestManager#onPacket} on the main thread;
 * the connection's events go to the listener.
 */
public class ChatChannelInitializer extends ChannelInitializer<Channel> {
    private final ChatEventListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ChatChannelInitializer(ChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initChannel(Channel channel) {
        // The length field covers bytes 57 to 61. The adjustment HEADER_LEN - 61 (8 for a 69-byte
        // header) makes the frame include the rest of the header, so a payload length of 100 gives
        // a 169-byte frame. Stripping 0 bytes keeps the header in the frame, and failFast rejects
        // an oversized frame as soon as its length is read.
        channel.pipeline().addLast(
                new LengthFieldBasedFrameDecoder(ByteOrder.LITTLE_ENDIAN, NettyClient.MAX_FRAME_SIZE,
                        57, 4, PacketHeader.HEADER_LEN - 61, 0, true),
                new SimpleChannelInboundHandler<ByteBuf>() {
                    @Override
                    public void channelActive(ChannelHandlerContext ctx) {
                        listener.onEvent(null, ChatEvent.CONNECTED);
                    }

                    @Override
                    public void channelInactive(ChannelHandlerContext ctx) {
                        listener.onEvent(null, ChatEvent.DISCONNECTED);
                    }

                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
                        // The bytes are copied out because SimpleChannelInboundHandler releases
                        // the ByteBuf when channelRead0 returns, which is before the posted task
                        // runs.
                        final byte[] bytes = new byte[frame.readableBytes()];
                        frame.readBytes(bytes);
                        main.post(() -> RequestManager.onPacket(new ByteReader(bytes)));
                    }

                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                        // An error is reported as NETWORK_ERROR and the channel is closed. If the
                        // channel was active, closing it also leads to channelInactive and a
                        // DISCONNECTED event.
                        listener.onEvent(null, ChatEvent.NETWORK_ERROR);
                        ctx.close();
                    }
                });
    }
}
