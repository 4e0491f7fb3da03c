/*
 * Redraws the player on any message and ignores the message's contents; it runs on the Looper of
 * the thread that constructed it.
 */
package com.dorretec.android.view_new;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {

	final ManVideoPlayer_new_chg player;
	
	InvalidateHandler(ManVideoPlayer_new_chg player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		player.invalidate();
	}

}
