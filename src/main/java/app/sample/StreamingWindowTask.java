/*
 * Runnable that passes its stored window to RZStreamingWindow.runScheduledTask each time it runs.
 */
package app.sample;

import rz.window.RZStreamingWindow;

public class StreamingWindowTask implements Runnable {
	public final RZStreamingWindow window;

	public StreamingWindowTask(RZStreamingWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		RZStreamingWindow.runScheduledTask(this.window);
	}
}
