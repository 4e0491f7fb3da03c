/*
 * Skip handler for ManVideoPlayer_new that acts only once finished and active are both set;
 * CountdownTextTask sets active when it shows the skip text.
 */
package com.dorretec.android.view_new;

import android.view.View;

class EndClickListener implements View.OnClickListener {

	final ManVideoPlayer_new player;
	
	EndClickListener(ManVideoPlayer_new player) {
		this.player = player;
	}
	
	public void onClick(View v) {

		// When allowed, it notifies MAN_PLAYER_SKIP, pings skipApi if non-empty, and then destroys
		// the player.
		if (player.finished && player.active) {

			// Fire the listener...
			if (player.playerListener != null && player.playerView != null) {
				player.playerListener.onManPlayerReceive(player.playerView, ManVideoPlayer_new.MAN_PLAYER_SKIP);
			}

			if (player.skipApi != null && player.skipApi.length() > 0) {
				player.SendRequestAd_Server(player.skipApi, true);
			} 

			player.selfDestoryPlayer();

		}
	}

}
