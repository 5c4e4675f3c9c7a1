/*
 * Timer task that, while the request's timer is still armed, dispatches a TIMEOUT with no message
 * and then disarms the timer.
 */
package app.sample;

import java.util.TimerTask;

public class RequestTimeoutTask extends TimerTask {
	public final MessageRequest owner;

	public RequestTimeoutTask(MessageRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (MessageRequest.isTimerArmed(this.owner)) {
			this.owner.dispatch(null, ErrorCode.TIMEOUT);
			MessageRequest.setTimerArmed(this.owner, false);
		}

	}
}
