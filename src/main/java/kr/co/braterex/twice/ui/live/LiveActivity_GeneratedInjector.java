package kr.co.braterex.twice.ui.live;

/**
 * Injects LiveActivity; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface LiveActivity_GeneratedInjector {
  void injectLiveActivity(LiveActivity liveActivity);
}
