package app.sample;

/**
 * ToggleListener receives boolean toggle callbacks.
 */
public interface ToggleListener {
	void setMuted(boolean mute);
	void setVisible(boolean show);
}
