package kr.co.braterex.twice.ui.live.chat.report;

/**
 * Injects TwiceChatReportDialogFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface TwiceChatReportDialogFragment_GeneratedInjector {
  void injectTwiceChatReportDialogFragment(TwiceChatReportDialogFragment twiceChatReportDialogFragment);
}
