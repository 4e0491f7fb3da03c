/*
 * Starts playback on ManVideoPlayer_new with finished cleared. If playVideo throws, it reports
 * MAN_ETC_ERROR, destroys the player, then pings the error API with [ERRORCODE] set to 900.
 */
package com.dorretec.android.view_new;

class PlayVideoTask implements Runnable {

	final ManVideoPlayer_new player;
	
	PlayVideoTask(ManVideoPlayer_new player) {
		this.player = player;
	}
	
	public void run() {
		try {

			player.finished = false;
			player.playVideo();

		} catch (Exception e) {

			if (player.playerListener != null) {
				player.playerListener
						.onManPlayerReceive(player.playerView, ManVideoPlayer_new.MAN_ETC_ERROR);
			}

			player.selfDestoryPlayer();
			
			if (player.adData != null && player.adData.getError_api().length() > 0)
				player.SendRequestAd_Server(player.adData.getError_api().replace(
						"[ERRORCODE]", "900"), true);
		}
	}
}
