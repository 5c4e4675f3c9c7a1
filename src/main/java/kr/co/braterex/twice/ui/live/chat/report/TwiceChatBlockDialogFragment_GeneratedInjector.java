package kr.co.braterex.twice.ui.live.chat.report;

/**
 * Injects TwiceChatBlockDialogFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface TwiceChatBlockDialogFragment_GeneratedInjector {
  void injectTwiceChatBlockDialogFragment(TwiceChatBlockDialogFragment twiceChatBlockDialogFragment);
}
