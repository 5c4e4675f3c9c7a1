/*
 * Listener interface with one method that receives a ChatEvent.
 */
package app.sample;

public interface Callback {
	void handle(ChatEvent event);
}
