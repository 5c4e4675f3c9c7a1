package app.sample;

import java.util.Timer;
import java.util.TimerTask;

import umcm.player.LiveSet;

/**
 * TimedRequest holds a primary and a secondary packet and schedules
 * a timer task to run after a delay.
 * 
 * Subclasses implement dispatch of received messages.
 *
 * @param <T> Type of packet used for message queries.
 */
public abstract class TimedRequest<T extends PacketBuffer> implements StateHandler {

	private static Timer timer = new Timer();
	private int interval = 30; // milliseconds
	
	public T secondary;
	public T primary;

	public TimerTask task = null;
	public boolean scheduled = false;
	
	
	public void restart() {
		cancel();
		final TimerTask cancelled = task; // a cancelled TimerTask can't be scheduled again: a new one runs it
		schedule(new TimerTask() {
			@Override
			public void run() {
				cancelled.run();
			}
		}, interval);
	}
	
	public void sendSecondary(boolean verify) {
		System.out.print(String.format(LiveSet.decryptString(""),
				secondary.toByteArray().length));
		
		Utils.hexDump(secondary.toByteArray(), secondary.toByteArray().length);
	}
	
	public void sendPrimary(boolean verify) {
		System.out.print(String.format(XorStringDecoderA.decode(""),
				primary.toByteArray().length));
		
		Utils.hexDump(primary.toByteArray(), primary.toByteArray().length);
	}
	
	public abstract void dispatch(T msg, ErrorCode _type);

	public void schedule(TimerTask task, int period) {
		this.task = task;
		this.interval = period;
		
		timer.schedule(task, period);
		scheduled = true;
	}
	
	public synchronized void cancel() {
		if (scheduled) {
			task.cancel();
		}
		scheduled = false;
	}

	public int getSecondaryCode() {
		return secondary.length();
	}
	
	public T getPrimary() {
		return primary;
	}
	 
	public T getSecondary() {
		return secondary;
	}
	
	public int getPrimaryCode() {
		return primary.length();
	}

}
