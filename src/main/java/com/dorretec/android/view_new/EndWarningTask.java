/*
 * Polls the player's MediaPlayer to drive the ad overlay. It reports ad start and duration once,
 * after the position passes 0 ms, and tracks progress on each new whole second. It shows the
 * detail view from the click offset on, and sets a warning text when 15 seconds of totalDuration
 * remain. Each pass reposts the player's mRunnable 150 ms later; a null mMediaPlayer or an
 * exception stops the reposting.
 */
package com.dorretec.android.view_new;

import android.media.MediaPlayer;
import android.view.View;

class EndWarningTask implements Runnable {
	final ManVideoPlayer_new_chg player;

	EndWarningTask(ManVideoPlayer_new_chg player) {
		this.player = player;
	}

	public void run() {
		MediaPlayer _mediaPlayer = this.player.mMediaPlayer;
		try {
			if (_mediaPlayer != null) {
				int _positionMs = this.player.mMediaPlayer.getCurrentPosition();
				// Integer division truncates to whole seconds, so 14999 ms counts as second 14.
				int _currentPosition = _positionMs / 1000;
				if(!this.player.startReported && _positionMs > 0) {
					if (this.player.playerListener!=null) this.player.playerListener.onManPlayerReceive(this.player.parentPlayer, ManVideoPlayer_new_chg.MAN_PLAYER_AD_START);
					if (this.player.playerListener!=null) this.player.playerListener.onManPlayerDurationReceive(this.player.parentPlayer, this.player.mMediaPlayer.getDuration());
					this.player.startReported = true;
				}
				// Progress is reported only when the whole second changes. The else branch forces
				// one report on the first pass even if the second already equals
				// m_nCurrentSeconds, for example when both are 0.
				if(_currentPosition != this.player.m_nCurrentSeconds) {
					this.player.m_nCurrentSeconds = _currentPosition;
					this.player.trackProgress(this.player.m_nCurrentSeconds);
				} else if(!this.player.firstProgressReported) {
					this.player.firstProgressReported = true;
					this.player.trackProgress(_currentPosition);
				}
				if (_currentPosition >= this.player.clickofFset) {
					this.player.detailView.setVisibility(View.VISIBLE);
				}
				if (_positionMs > 0) {
					this.player.mTextView.setVisibility(View.VISIBLE);
					// This is an exact equality. With totalDuration 30 it matches while the
					// position is second 15, and the width is getImgSize plus 10 px.
					if (this.player.totalDuration - _currentPosition == 15) {
						this.player.mTextView.setText("15초 내에 광고가 종료됩니다");
						this.player.mTextView.setWidth(this.player.getImgSize(this.player.clickType, this.player.m_nlimtSec > 0) + 10);
					}
					// Removing before posting keeps at most one pending copy of mRunnable, so
					// repeated passes do not stack extra polling loops.
					this.player.delayHandler.removeCallbacks(this.player.mRunnable);
					this.player.delayHandler.postDelayed(this.player.mRunnable, 150);
				} else {
					this.player.delayHandler.removeCallbacks(this.player.mRunnable);
					this.player.delayHandler.postDelayed(this.player.mRunnable, 150);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
