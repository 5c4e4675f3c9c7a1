package kr.co.braterex.twice.ui.live.chat.report;

/**
 * Injects TwiceChatActionDialogFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface TwiceChatActionDialogFragment_GeneratedInjector {
  void injectTwiceChatActionDialogFragment(TwiceChatActionDialogFragment twiceChatActionDialogFragment);
}
