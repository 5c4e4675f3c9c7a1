/*
 * Maps chat connection events onto ChatClient state. Each handled event first stores the new
 * ChatState; for DISCONNECTED and ERROR it then closes the connection. Only after that is the
 * listener notified, so it sees the stored state and an already closed connection.
 */
package app.sample;

public final class PlayerEventHandler implements ChatEventListener {
   @Override
   public void onEvent(NettyClient connection, ChatEvent event) {
      switch(event) {
      case CONNECTED:
         ChatClient.setState(ChatState.CONNECTED);
         ChatClient.getStateListener().onStateChanged(ChatState.CONNECTED);
         break;
      case DISCONNECTED:
         ChatClient.setState(ChatState.DISCONNECTED);
         ChatClient.closeConnection();
         ChatClient.getStateListener().onStateChanged(ChatState.DISCONNECTED);
         break;
      case ERROR:
         ChatClient.setState(ChatState.ERROR);
         ChatClient.closeConnection();
         ChatClient.getStateListener().onStateChanged(ChatState.ERROR);
         break;
      // Any other event is ignored and leaves the state unchanged.
      default:
      }

   }
}
