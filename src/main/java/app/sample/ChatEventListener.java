/*
 * Callback that receives a NettyClient and a ChatEvent in one call.
 */
package app.sample;

public interface ChatEventListener {
    public void onEvent(NettyClient client, ChatEvent state);
}
