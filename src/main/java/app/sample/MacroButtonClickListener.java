/*
 * On click, finds the first icon-type button format whose iconType equals the clicked view's
 * Integer tag. If that format has an availability checker, the check is handed off with an
 * IconSendResultListener; otherwise the layout's macro listener is told the icon can be sent.
 * Nothing happens when there is no macro listener.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.MacroButtonFormat;
import umcm.player.chat.MacroChatLayout;

public class MacroButtonClickListener implements View.OnClickListener {
	public final MacroChatLayout layout;

	public MacroButtonClickListener(MacroChatLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (MacroChatLayout.getMacroListener(this.layout) == null) {
			return;
		}
		for (MacroButtonFormat format : MacroChatLayout.getButtonFormats(this.layout)) {
			// The view's tag must be a non-null Integer, or the cast or unboxing throws.
			if (format.type != MacroButtonFormat.TYPE_ICON || format.iconType != ((Integer) view.getTag()).intValue()) {
				continue;
			}
			if (format.iconSendAvailableChecker != null) {
				format.iconSendAvailableChecker.onIconSendAvailableCheck(this.layout.getContext(), (Integer) view.getTag(), new IconSendResultListener(this));
				return;
			}
			MacroChatLayout.getMacroListener(this.layout).onIconSendAvailable(this.layout, ((Integer) view.getTag()).intValue());
			break;
		}
	}
}
