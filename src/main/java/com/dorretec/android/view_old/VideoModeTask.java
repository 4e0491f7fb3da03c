package com.dorretec.android.view_old;

/**
 * Fits the v1 player's video to the view again in a newly chosen video mode.
 */
class VideoModeTask implements Runnable {
	final ManVideoPlayer_old player;

	VideoModeTask(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.arrangeVideo();
	}
}
