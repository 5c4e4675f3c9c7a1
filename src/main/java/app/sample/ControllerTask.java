package app.sample;

public abstract class ControllerTask implements Runnable, DataCallback2 {
	private MessageRequest owner;

	@Override
	public void run() {
		this.onData(this.owner);
	}

	public void setOwner(MessageRequest owner) {
		this.owner = owner;
	}
}
