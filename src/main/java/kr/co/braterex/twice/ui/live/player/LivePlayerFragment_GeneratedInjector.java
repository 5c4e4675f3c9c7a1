package kr.co.braterex.twice.ui.live.player;

/**
 * Injects LivePlayerFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface LivePlayerFragment_GeneratedInjector {
  void injectLivePlayerFragment(LivePlayerFragment livePlayerFragment);
}
