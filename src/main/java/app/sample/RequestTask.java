/*
 * Runs onData with the request given to setOwner; call setOwner before run, or onData receives
 * null.
 */
package app.sample;

public abstract class RequestTask implements Runnable, RequestCallback {
	private MessageRequest owner;

	@Override
	public void run() {
		this.onData(this.owner);
	}

	public void setOwner(MessageRequest owner) {
		this.owner = owner;
	}
}
