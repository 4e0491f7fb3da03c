/*
 * Starts playback on ManVideoPlayer_new_chg with skipEnabled cleared. If playVideo throws, it
 * reports MAN_ETC_ERROR, destroys the player and pings the error API with [ERRORCODE] replaced by
 * 900.
 */
package com.dorretec.android.view_new;

class ChgPlayVideoTask implements Runnable {

	final ManVideoPlayer_new_chg player;
	
	ChgPlayVideoTask(ManVideoPlayer_new_chg player) {
		this.player = player;
	}
	
	public void run() {
		try {

			player.skipEnabled = false;
			player.playVideo();

		} catch (Exception e) {

			if (player.playerListener != null) {
				player.playerListener
						.onManPlayerReceive(player.parentPlayer, ManVideoPlayer_new_chg.MAN_ETC_ERROR);
			}

			player.selfDestoryPlayer();
			
			if (player.adData != null && player.adData.getError_api().length() > 0)
				player.SendRequestAd_Server(player.adData.getError_api().replace(
						"[ERRORCODE]", "900"), true);
		}
	}
}
