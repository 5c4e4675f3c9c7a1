package app.sample;

import umcm.player.player.PlayerController;
import umcm.player.player.PlayerState;

/**
 * NetworkErrorTask reports a caught network exception to the player's state listener.
 */
public class NetworkErrorTask implements Runnable {
	
	public final PlayerController controller;
	
	public NetworkErrorTask(PlayerController _holder) {
		controller = _holder;
	}

	@Override
	public void run() {
	    AppHelper.clear();
		PlayerController.getPlayerHolder().getStarterDelegate().onState(
				PlayerState.NETWORK_EXCEPTION_CAUGHT,
				PlayerController.getPlayerHolder().getContext());
	}

}
