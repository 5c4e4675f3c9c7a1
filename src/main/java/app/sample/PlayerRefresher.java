/*
 * Runnable that calls PlayerActivity.refreshPlayer for the given activity, so the refresh can run
 * wherever a Runnable is accepted.
 */
package app.sample;

import umcm.player.player.PlayerActivity;

public class PlayerRefresher implements Runnable {
    public final PlayerActivity activity;

    public PlayerRefresher(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerActivity.refreshPlayer(this.activity);
    }
}
