package app.sample;

/**
 * 再生セッションの共有状態.
 */
public class SampleState {
    public static boolean vodMode;
}
