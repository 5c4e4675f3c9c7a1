/*
 * Hides the player controller view, setting it to GONE, when the popup window is dismissed.
 */
package app.sample;

import android.view.View;
import android.widget.PopupWindow;

import umcm.player.player.PlayerController;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
	public final PlayerController controller;

	public PopupDismissListener(PlayerController controller) {
		this.controller = controller;
	}

	@Override
	public void onDismiss() {
		this.controller.setVisibility(View.GONE);
	}
}
