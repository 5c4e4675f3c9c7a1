package app.sample;

import android.util.Log;

import io.netty.buffer.ByteBuf;

import javazoom.jl.decoder.Manager;

public class ByteBufSender extends NettyClient {
    public ByteBufSender(String host, int port) {
        super(host, port);
    }

    @Override
    public void disconnect() {
        super.disconnect();
    }

    @Override
    public void connect(ConnectionHandler handler) {
        super.connect(handler);
    }

    @Override
    public void close() {
        super.close();
    }

    public void send(MessageRequest request) {
        try {
            ByteData byteData = request.getOutgoing().toByteData();
            ByteBuf byteBuf = channel.alloc().buffer(byteData.length());
            byteBuf.writeBytes(byteData.getData());
            channel.writeAndFlush(byteBuf);
        } catch (NullPointerException e) {
            Log.w(SocketReader.decodeXor(""), Manager.M("") + e.getMessage());
        }
    }
}
