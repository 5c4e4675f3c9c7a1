/*
 * Sends one heartbeat message, then reschedules the heartbeat task on the shared handler thirty
 * seconds later; a null handler ends the chain.
 */
package app.sample;

public final class HeartbeatRunnable implements Runnable {
    @Override
    public void run() {
        JsonMessageSender.send(AppHelper.getContext(), AppHelper.getPortCode(), AppHelper.getToken());
        if (null != AppHelper.getHandler()) {
            AppHelper.getHandler().postDelayed(AppHelper.getHeartbeatTask(), 30000);
        }
    }
}
