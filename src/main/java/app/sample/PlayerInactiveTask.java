/*
 * On run, marks the player host of the given activity as inactive by calling setActive(false).
 */
package app.sample;

import umcm.player.player.PlayerActivity;

public class PlayerInactiveTask implements Runnable {

    public final PlayerActivity activity;

    public PlayerInactiveTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerActivity.getHolder(this.activity).setActive(false);
    }
}
