package kr.co.braterex.twice.ui.vod.service;

/**
 * Injects VodService; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface VodService_GeneratedInjector {
  void injectVodService(VodService vodService);
}
