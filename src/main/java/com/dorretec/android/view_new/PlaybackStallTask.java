/*
 * Watchdog that treats a media player that is neither playing nor fully buffered as a broken
 * creative, reporting MAN_CREATIVE_ERROR and destroying the player.
 */
package com.dorretec.android.view_new;

class PlaybackStallTask implements Runnable {

	final ManVideoPlayer_new player;
	
	PlaybackStallTask(ManVideoPlayer_new player) {
		this.player = player;
	}
	

	public void run() {
		
		// A missing player or view, active playback or a full buffer each means there is no stall.
		if(player.mMediaPlayer == null) return;
		if(player.playerView == null) return;
		if(player.mMediaPlayer.isPlaying()) return;
		if(player.bufferPercent == 100) return;

		if(player.playerListener != null && player.playerView != null) {
			player.playerListener.onManPlayerReceive(player.playerView, ManVideoPlayer_new.MAN_CREATIVE_ERROR);
		}
		
		player.selfDestoryPlayer();
		
	}

}
