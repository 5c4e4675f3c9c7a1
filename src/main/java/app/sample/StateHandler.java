package app.sample;

/**
 * StateHandler receives {@link ErrorCode} notifications.
 */
public interface StateHandler {
	void onMessage(ErrorCode _message);
}
