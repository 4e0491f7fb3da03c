/*
 * Runnable that calls arrangeVideo on a ManVideoPlayer_new whenever it is run.
 */
package com.dorretec.android.view_new;

class DeferredArrangeVideoTask implements Runnable {

	final ManVideoPlayer_new player;
	
	DeferredArrangeVideoTask(ManVideoPlayer_new player) {
		this.player = player;
	}
	
	public void run() {
		player.arrangeVideo();
	}

}
