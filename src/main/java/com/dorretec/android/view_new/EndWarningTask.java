package com.dorretec.android.view_new;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Same polling as the skip countdown, but with no skip: it shows a warning text when exactly 15
 * whole seconds remain.
 */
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
				int _currentPosition = _positionMs / 1000;
				if(!this.player.started && _positionMs > 0) {
					if (this.player.callback!=null) this.player.callback.onManPlayerReceive(this.player.adId, 7);
					if (this.player.callback!=null) this.player.callback.onManPlayerDurationReceive(this.player.adId, this.player.mMediaPlayer.getDuration());
					this.player.started = true;
				}
				if(_currentPosition != this.player.lastSecond) {
					this.player.lastSecond = _currentPosition;
					ManVideoPlayer_new_chg.access$5700(this.player, this.player.lastSecond);
				} else if(!this.player.progressReported) {
					this.player.progressReported = true;
					ManVideoPlayer_new_chg.access$5700(this.player, _currentPosition);
				}
				if (_currentPosition >= this.player.showSecond) {
					this.player.infoView.setVisibility(View.VISIBLE);
				}
				if (_positionMs > 0) {
					this.player.statusText.setVisibility(View.VISIBLE);
					// Exact match on a whole-second difference, e.g. totalSeconds 30 at position
					// 15; a skipped second means no warning.
					if (this.player.totalSeconds - _currentPosition == 15) {
						this.player.statusText.setText("15초 내에 광고가 종료됩니다");
						this.player.statusText.setWidth(this.player.getImgSize(this.player.skipButton, this.player.skipSeconds > 0) + 10);
					}
					this.player.handler.removeCallbacks(this.player.timerTask);
					this.player.handler.postDelayed(this.player.timerTask, 150);
				} else {
					this.player.handler.removeCallbacks(this.player.timerTask);
					this.player.handler.postDelayed(this.player.timerTask, 150);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
