/*
 * Routes macro choices from a MacroChatLayout to a PlayerController. With isSend true the text is
 * sent as chat; otherwise it is placed in the input. Icon selections are sent through the
 * controller's static helper.
 */
package app.sample;

import umcm.player.chat.MacroChatLayout;
import umcm.player.player.PlayerController;

public class PlayerMacroListener implements MacroChatListener {

    public final PlayerController controller;

    public PlayerMacroListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onMacroSelected(MacroChatLayout layout, String msg, boolean isSend) {

        if (isSend) {
            PlayerController.sendChatMessage(controller, msg);
        } else {
            controller.setInputText(msg);
        }

    }

    @Override
    public void onIconSendAvailable(MacroChatLayout layout, int src) {
        PlayerController.sendIcon(controller, src);
    }
}
