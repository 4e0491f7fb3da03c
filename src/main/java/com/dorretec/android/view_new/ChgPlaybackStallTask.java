/*
 * Watchdog run that, unless bufUpdate has reached 100, reports MAN_CREATIVE_ERROR and destroys the
 * player.
 */
package com.dorretec.android.view_new;

class ChgPlaybackStallTask implements Runnable {

	final ManVideoPlayer_new_chg player;
	
	ChgPlaybackStallTask(ManVideoPlayer_new_chg player) {
		this.player = player;
	}
	

	public void run() {
		if(player.bufUpdate != 100) {
			
		   	// The report needs a live media player, but the player is destroyed either way.
		   	if(player.mMediaPlayer != null && player.playerListener != null) {
	   			player.playerListener.onManPlayerReceive(player.parentPlayer, ManVideoPlayer_new_chg.MAN_CREATIVE_ERROR);
		   	}
		   
		   	player.selfDestoryPlayer();
		}
	}
}
