package kr.co.braterex.twice.ui.vod.setting;

/**
 * Injects VodSettingFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface VodSettingFragment_GeneratedInjector {
  void injectVodSettingFragment(VodSettingFragment vodSettingFragment);
}
