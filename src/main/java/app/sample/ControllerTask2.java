package app.sample;

import umcm.player.player.PlayerController;

public class ControllerTask2 implements Runnable {

    public final PlayerController controller;

    @Override
    public void run() {

        LoginResponseHandler.sendLoginRequest(PlayerController.getPlayerHolder(),false);
    }

    public ControllerTask2(PlayerController controller) {
        this.controller = controller;
    }
}
