package com.dorretec.android.view_old;

/**
 * Fits the v1 player's video to the view again after the player view changed size.
 */
class SizeChangedTask implements Runnable {
	final ManVideoPlayer_old player;

	SizeChangedTask(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.arrangeVideo();
	}
}
