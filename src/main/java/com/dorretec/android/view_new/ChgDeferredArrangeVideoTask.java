/*
 * Runnable that forwards to arrangeVideo on a ManVideoPlayer_new_chg and holds no state beyond the
 * player.
 */
package com.dorretec.android.view_new;

class ChgDeferredArrangeVideoTask implements Runnable {

	final ManVideoPlayer_new_chg player;
	
	ChgDeferredArrangeVideoTask(ManVideoPlayer_new_chg player) {
		this.player = player;
	}
	
	public void run() {
		player.arrangeVideo();
	}

}
