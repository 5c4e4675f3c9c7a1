/*
 * Sends the bytes of a request's secondary buffer over the channel inherited from NettyClient; the
 * connect, disconnect and close overrides only forward to the parent.
 */
package app.sample;

import android.util.Log;

import io.netty.buffer.ByteBuf;


public class ByteBufSender extends NettyClient {
    public ByteBufSender(String host, int port) {
        super(host, port);
    }

    @Override
    public void disconnect() {
        super.disconnect();
    }

    @Override
    public void connect(ChatEventListener handler) {
        super.connect(handler);
    }

    @Override
    public void close() {
        super.close();
    }

    public void send(MessageRequest request) {
        try {
            ByteData byteData = request.getSecondary().getBuffer();
            // The buffer is sized to the data length, filled, then written and flushed in one
            // call; a NullPointerException anywhere in this chain is logged as a warning instead
            // of being thrown.
            ByteBuf byteBuf = channel.alloc().buffer(byteData.length());
            byteBuf.writeBytes(byteData.getData());
            channel.writeAndFlush(byteBuf);
        } catch (NullPointerException e) {
            Log.w(SocketReader.decodeXor(""), StringDecoder.decode("") + e.getMessage());
        }
    }
}
