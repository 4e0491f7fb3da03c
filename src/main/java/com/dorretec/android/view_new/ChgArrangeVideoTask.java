/*
 * Runnable that calls arrangeVideo on a ManVideoPlayer_new_chg each time it runs.
 */
package com.dorretec.android.view_new;

class ChgArrangeVideoTask implements Runnable {

	final ManVideoPlayer_new_chg player;
	
	ChgArrangeVideoTask(ManVideoPlayer_new_chg player) {
		this.player = player;
	}
	
	public void run() {
		player.arrangeVideo();
	}

}
