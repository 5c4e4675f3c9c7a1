/*
 * Runnable that sends the login request for the current player holder, passing false as the second
 * argument.
 */
package app.sample;

import umcm.player.player.PlayerController;

public class LoginRequestTask implements Runnable {

    public final PlayerController controller;

    @Override
    public void run() {

        LoginResponseHandler.sendLoginRequest(PlayerController.getPlayerHolder(),false);
    }

    public LoginRequestTask(PlayerController controller) {
        this.controller = controller;
    }
}
