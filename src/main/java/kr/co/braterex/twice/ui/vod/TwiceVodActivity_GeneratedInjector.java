package kr.co.braterex.twice.ui.vod;

/**
 * Injects TwiceVodActivity; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface TwiceVodActivity_GeneratedInjector {
  void injectTwiceVodActivity(TwiceVodActivity twiceVodActivity);
}
