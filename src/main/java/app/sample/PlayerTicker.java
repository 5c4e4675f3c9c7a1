/*
 * Self-rescheduling tick: each run updates the controller and posts itself again 1000 ms later,
 * ending the chain once SampleState reports stopped.
 */
package app.sample;

import umcm.player.player.PlayerController;

public class PlayerTicker implements Runnable {
    public final PlayerController controller;

    public PlayerTicker(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (SampleState.isStopped()) {
            return;
        }
        this.controller.update();
        this.controller.postDelayed(this, 1000);
    }
}
