package app.sample;

/**
 * What the VOD screen asks of its controls: show or hide the controller bar, and leave (asking
 * first, or at once).
 */
public interface VodControls {
	void setControllerShown(boolean shown);
	void exit(boolean confirm);
}
