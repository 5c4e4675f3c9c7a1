/*
 * Base class for Netty TCP clients. connect builds a fresh event loop and a bootstrap using the
 * listener's channel initializer, then starts a thread running ConnectTask, which performs the
 * blocking connect and sets channel. disconnect and close do anything only once channel is set.
 * close also drops the bootstrap and shuts down the event loop, so connect must run again before
 * reuse.
 */
package app.sample;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public abstract class NettyClient {
    public EventLoopGroup eventLoop;
    public Bootstrap bootstrap;
    public Channel channel = null;
    public String host;
    public int port;

    /**
     * Ten seconds, in milliseconds.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * 100 KiB.
     */
    public static final int MAX_FRAME_SIZE = 100 * 1024;

    /**
     * Keeps the channel reference and the event loop, unlike close.
     */
    public void disconnect() {
        if (channel == null) {
            return;
        }
        channel.disconnect();
    }

    public NettyClient(String host, int port) {
        eventLoop = new NioEventLoopGroup();
        eventLoop.shutdownGracefully();
        this.host = host;
        this.port = port;
    }

    /**
     * Returns before the connection exists; success shows up as channel being set and failure as a
     * CONNECT_FAILED event.
     */
    public void connect(ChatEventListener chatEventListener) {
        eventLoop = new NioEventLoopGroup();
        bootstrap = new Bootstrap()
                .group(eventLoop)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                //设置连接超时时间为十秒
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT)
                //设置接收缓冲区的大小为100K
                .option(ChannelOption.SO_RCVBUF, MAX_FRAME_SIZE)
                .handler(new ChatChannelInitializer(chatEventListener));

        new Thread(new ConnectTask(this, chatEventListener)).start();
    }

    /**
     * When no channel was ever set, returns without shutting down the event loop.
     */
    public void close() {
        if (channel == null) {
            return;
        }
        channel.close();
        channel = null;
        bootstrap = null;

        eventLoop.shutdownGracefully();
    }
}
