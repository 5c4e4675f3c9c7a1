package kr.co.braterex.twice.ui.vod.player;

/**
 * Injects VodPlayerFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface VodPlayerFragment_GeneratedInjector {
  void injectVodPlayerFragment(VodPlayerFragment vodPlayerFragment);
}
