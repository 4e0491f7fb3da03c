package com.dorretec.android.view_old;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Puts the ad's icon, once LogoImageLoader has it, on the v1 player's ad-click button.
 */
class MessageHandler extends Handler {
	final ManVideoPlayer_old player;

	MessageHandler(ManVideoPlayer_old player) {
		super(Looper.getMainLooper());
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		if (player.defaultDrawable != null && player.adClickButton != null) {
			player.adClickButton.setImageDrawable(player.defaultDrawable);
		}
	}
}
