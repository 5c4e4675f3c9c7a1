/*
 * Runs the blocking connect for a NettyClient on the thread that NettyClient.connect starts,
 * stores the resulting channel on the client, and reports a failed connect to the listener.
 */
package app.sample;

import io.netty.channel.ChannelFuture;

public class ConnectTask implements Runnable {
    public final NettyClient client;
    public final ChatEventListener callback;

    public ConnectTask(NettyClient client, ChatEventListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Logger.info(Payload.xorDecode(""));
            // sync blocks this thread until the connect completes and rethrows its failure.
            ChannelFuture future = client.bootstrap.connect(client.host, client.port).sync();
            client.channel = future.channel();

        } catch (InterruptedException e) {
            // An interrupt is only printed; the listener gets no event.
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, such as a refused or timed-out connect, sends CONNECT_FAILED with
            // null as the first argument.
            e.printStackTrace();
            callback.onEvent(null, ChatEvent.CONNECT_FAILED);
        }
    }
}
