package com.dorretec.android.view_old;

import android.media.MediaPlayer;
import android.view.View;

/**
 * The v1 player's clock while an ad with a skip limit plays, every 200 ms: the first position
 * reports the ad start (7) and shows the badge and the ad-click button, each fifth second is
 * reported (getQsec), and the badge counts the skip limit down and then shows the skip image,
 * which skips the ad when tapped (CountClickListener).
 */
class ProgressTimerTask implements Runnable {
	final ManVideoPlayer_old player;
	final int totalSeconds;

	ProgressTimerTask(ManVideoPlayer_old player, int totalSeconds) {
		this.player = player;
		this.totalSeconds = totalSeconds;
	}

	/** The count image for this second (-1 the skip image), or 0 to hide the badge. */
	int badge(int second) {
		player.countdownSec = Math.max(player.m_nlimtSec - second, 0);
		return player.countdownSec > 0 ? player.countdownSec : -1;
	}

	@Override
	public void run() {
		MediaPlayer mp = player.mediaPlayer;
		if (mp == null) {
			return;
		}
		try {
			int position = mp.getCurrentPosition();
			int second = position / 1000;
			if (!player.started && position > 0) {
				player.started = true;
				if (player.playerListener != null) {
					player.playerListener.onManPlayerReceive(player.parentView, ManVideoPlayer_old.MAN_PLAYER_AD_START);
				}
				player.adClickButton.setVisibility(View.VISIBLE);
			}
			if (second / 5 > player.m_nFiveMultiple) {
				player.m_nFiveMultiple = second / 5;
				player.SendRequestAd_Server(player.getQsec(player.m_nFiveMultiple * 5), true);
			}
			int count = badge(second);
			if (count != player.m_nRemainCount) {
				player.m_nRemainCount = count;
				player.countLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
				if (count != 0) {
					player.countLayout.setBackgroundDrawable(player.getCountImage(count));
				}
			}
			player.surfaceView.postDelayed(this, 200);
		} catch (Exception e) {
		}
	}
}
