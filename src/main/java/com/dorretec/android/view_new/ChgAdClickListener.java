/*
 * Handles ad clicks for ManVideoPlayer_new_chg: it opens the click-through, then records the
 * ad-click reason code on parentPlayer.
 */
package com.dorretec.android.view_new;

import android.view.View;

class ChgAdClickListener implements View.OnClickListener {

	final ManVideoPlayer_new_chg player;
	
	ChgAdClickListener(ManVideoPlayer_new_chg player) {
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		player.openClickThrough();
		player.parentPlayer.m_nResonCode = ManVideoPlayer_new_chg.MAN_PLAYER_ADCLICK;
	}

}
