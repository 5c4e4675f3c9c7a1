package kr.co.braterex.twice.ui.dialog;

/**
 * Injects AnnounceDialogFragment; the Hilt component that holds it implements this, as Hilt's processor would
 * generate it.
 */
public interface AnnounceDialogFragment_GeneratedInjector {
  void injectAnnounceDialogFragment(AnnounceDialogFragment announceDialogFragment);
}
