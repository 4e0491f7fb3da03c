package com.dorretec.android.view_old;

import android.view.View;

/**
 * The v1 player's skip button: reports a skip and tears the player down.
 */
class SkipClickListener implements View.OnClickListener {
	final ManVideoPlayer_old player;

	SkipClickListener(ManVideoPlayer_old player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if (player.playerListener != null) {
			player.playerListener.onManPlayerReceive(player.parentView, ManVideoPlayer_old.MAN_PLAYER_SKIP);
		}
		player.selfDestoryPlayer();
	}
}
