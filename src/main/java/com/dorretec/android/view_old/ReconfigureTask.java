package com.dorretec.android.view_old;

/**
 * Fits the v1 player's video to the view again after a rotation.
 */
class ReconfigureTask implements Runnable {
	final ManVideoPlayer_old player;

	ReconfigureTask(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.arrangeVideo();
	}
}
