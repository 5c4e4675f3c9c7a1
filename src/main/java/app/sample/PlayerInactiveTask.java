package app.sample;

import umcm.player.player.PlayerActivity;

public class ActivityTask implements Runnable {

    public final PlayerActivity activity;

    public ActivityTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerActivity.getHolder(this.activity).setActive(false);
    }
}
