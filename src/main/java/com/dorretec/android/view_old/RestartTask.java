package com.dorretec.android.view_old;

/**
 * Five seconds after setup: a v1 player that is still not playing and has not buffered the whole
 * clip reports -900 and is torn down.
 */
class RestartTask implements Runnable {
	final ManVideoPlayer_old player;

	RestartTask(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.mediaPlayer == null || player.parentView == null) return;
		if (player.mediaPlayer.isPlaying()) return;
		if (player.bufferPercent == 100) return;
		if (player.playerListener != null) {
			player.playerListener.onManPlayerReceive(player.parentView, ManVideoPlayer_old.MAN_CREATIVE_ERROR);
		}
		player.selfDestoryPlayer();
	}
}
