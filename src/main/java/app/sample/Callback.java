package app.sample;

public interface Callback {
	void handle(CallbackEvent event);
}
