package app.sample;

/**
 * key, value 형태로 값을 전달한다.
 */
public interface ValueListener {
    public void onValue(String key, Object value);
}
