package kr.co.braterex.twice.ui.live.service;

/**
 * Injects LiveService; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface LiveService_GeneratedInjector {
  void injectLiveService(LiveService liveService);
}
