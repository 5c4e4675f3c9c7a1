package app.sample;

import java.util.TimerTask;

public class ControllerTimerTask extends TimerTask {
	public final MessageRequest owner;

	public ControllerTimerTask(MessageRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (MessageRequest.isPending(this.owner)) {
			this.owner.finish(null, RequestResult.TIMEOUT);
			MessageRequest.setPending(this.owner, false);
		}

	}
}
