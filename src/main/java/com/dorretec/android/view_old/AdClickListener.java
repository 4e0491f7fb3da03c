package com.dorretec.android.view_old;

import android.view.View;

/**
 * The v1 player's ad-click button: runs the ad's click and records the click as the reason the ad
 * ended.
 */
class AdClickListener implements View.OnClickListener {
	final ManVideoPlayer_old player;

	AdClickListener(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.onAdClick();
		player.parentView.m_nResonCode = ManVideoPlayer_old.MAN_PLAYER_ADCLICK;
	}
}
