/*
 * Handles clicks on the ad-info view: it runs the player's ad-click handling, then stamps the
 * click reason code on the player view.
 */
package com.dorretec.android.view_new;

import android.view.View;

class AdInfoClickListener implements View.OnClickListener {

	final ManVideoPlayer_new player;
	
	AdInfoClickListener(ManVideoPlayer_new player) {
		this.player = player;
	}
	
	public void onClick(View v) {
		player.onAdClicked();
		player.playerView.m_nResonCode = ManVideoPlayer_new.MAN_PLAYER_ADCLICK;
	}

}
