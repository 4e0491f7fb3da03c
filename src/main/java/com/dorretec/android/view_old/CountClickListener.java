package com.dorretec.android.view_old;

import android.view.View;

/**
 * The v1 player's countdown badge: once the skip countdown has run out it skips the ad.
 */
class CountClickListener implements View.OnClickListener {
	final ManVideoPlayer_old player;

	CountClickListener(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if (player.m_nlimtSec > 0 && player.countdownSec <= 0) {
			new SkipClickListener(player).onClick(v);
		}
	}
}
