/*
 * Forwards the host's go-ahead for an icon macro to the macro listener of the owning click
 * listener's layout, passing that layout and the slot index on unchanged.
 */
package app.sample;

import umcm.player.chat.MacroButtonFormat;
import umcm.player.chat.MacroChatLayout;

/**
 * The host allowed an icon macro: it is sent.
 */
public class IconSendResultListener implements MacroButtonFormat.IconSendAvailableResultListener {
    public final MacroButtonClickListener owner;

    public IconSendResultListener(MacroButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIconSendAvailableResult(int index) {
        MacroChatLayout.getMacroListener(owner.layout).onIconSendAvailable(owner.layout, index);
    }
}
