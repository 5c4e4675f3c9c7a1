/*
 * Forwards a click on a macro button to the layout's macro listener, passing the clicked view's
 * tag as the text and false.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.MacroChatLayout;

/**
 * MacroChatClickListener implements click handler to send pre-defined macro text.
 */
public class MacroChatClickListener implements android.view.View.OnClickListener {
	public final MacroChatLayout layout;

	public MacroChatClickListener(MacroChatLayout _layout) {
		layout = _layout;
	}
	
	@Override
	public void onClick(View v) {
		// With no listener registered, the click is ignored.
		if (MacroChatLayout.getMacroListener(layout) == null) {
			return;
		}

		MacroChatLayout.getMacroListener(layout).onMacroSelected(layout, (String) v.getTag(), false);
	}
}
