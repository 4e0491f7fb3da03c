/*
 * Runnable that calls arrangeVideo on a ManVideoPlayer_new whenever it runs.
 */
package com.dorretec.android.view_new;

class ArrangeVideoTask implements Runnable {

	final ManVideoPlayer_new player;
		
	ArrangeVideoTask(ManVideoPlayer_new player) {
		this.player = player;
	}
	
	public void run() {
		player.arrangeVideo();
	}

}
