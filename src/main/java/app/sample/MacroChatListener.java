package app.sample;

import umcm.player.chat.MacroChatLayout;

/**
 * Hears the macro buttons of a {@link MacroChatLayout}: a text macro, or an icon to send.
 */
public interface MacroChatListener {
    void onMacroSelected(MacroChatLayout layout, String message, boolean isSend);

    void onIconSendAvailable(MacroChatLayout layout, int icon);
}
