package kr.co.braterex.twice.ui.live.chat;

/**
 * Injects LiveChatFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface LiveChatFragment_GeneratedInjector {
  void injectLiveChatFragment(LiveChatFragment liveChatFragment);
}
