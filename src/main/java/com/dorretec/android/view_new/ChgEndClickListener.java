/*
 * Skip-button handler for ManVideoPlayer_new_chg that acts only while skipEnabled is true. It
 * notifies the listener with MAN_PLAYER_SKIP, pings the skip URL if one is set, then destroys the
 * player.
 */
package com.dorretec.android.view_new;

import android.view.View;

class ChgEndClickListener implements View.OnClickListener {

	final ManVideoPlayer_new_chg player;
	
	ChgEndClickListener(ManVideoPlayer_new_chg player) {
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {

		if (player.skipEnabled) {

			// Fire the listener...
			if (player.playerListener != null) {
				player.playerListener.onManPlayerReceive(player.parentPlayer, ManVideoPlayer_new_chg.MAN_PLAYER_SKIP);
			}

			if (player.m_strSkip != null && player.m_strSkip.length() > 0) {
				player.SendRequestAd_Server(player.m_strSkip, true);
			} 

			player.selfDestoryPlayer();

		}
	}

}
