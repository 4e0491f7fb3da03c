package com.dorretec.android.view_new;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

/**
 * Polled on the player's handler about every 150 ms while the ad plays: fires the start callbacks
 * once, reports each new whole second, and turns the status text from a countdown into the skip
 * label.
 */
class SkipCountdownTask implements Runnable {
    final ManVideoPlayer_new_chg player;

    SkipCountdownTask(ManVideoPlayer_new_chg player) {
        this.player = player;
    }

    public void run() {
        MediaPlayer _mediaPlayer = this.player.mMediaPlayer;
        int _currentSecond = 0;
        try {
            if (_mediaPlayer != null) {
                int _positionMs = this.player.mMediaPlayer.getCurrentPosition();
                int _currentPosition = _positionMs / 1000;
                // The start callbacks fire once, on the first poll after playback has moved past 0
                // ms; the started flag blocks any repeat.
                if (!this.player.started && _positionMs > 0) {
                    if (this.player.callback != null) {
                        this.player.callback.onManPlayerReceive(this.player.adId, 7);
                    }
                    if (this.player.callback != null) {
                        this.player.callback.onManPlayerDurationReceive(this.player.adId, this.player.mMediaPlayer.getDuration());
                    }
                    this.player.started = true;
                }
                // Progress is reported once per whole second, and once more for the first poll if
                // the second never changes (e.g. stuck at 0).
                if (_currentPosition != this.player.lastSecond) {
                    this.player.lastSecond = _currentPosition;
                    ManVideoPlayer_new_chg.access$5700(this.player, this.player.lastSecond);
                } else if (!this.player.progressReported) {
                    this.player.progressReported = true;
                    ManVideoPlayer_new_chg.access$5700(this.player, _currentPosition);
                }
                if (_positionMs > 0) {
                    this.player.statusText.setVisibility(View.VISIBLE);
                }
                if (_currentPosition >= this.player.showSecond) {
                    this.player.infoView.setVisibility(View.VISIBLE);
                }
                // Once the skip second is reached, skipEnabled stays true and the label no longer
                // shows the countdown.
                if (_currentPosition >= this.player.skipSeconds) {
                    this.player.skipEnabled = true;
                    if (this.player.statusText != null) {
                        this.player.statusText.setText("광고 건너뛰기");
                        this.player.statusText.setMinimumWidth(this.player.getImgSize(this.player.skipButton, this.player.skipSeconds > 0));
                    }
                    this.player.handler.removeCallbacks(this.player.timerTask);
                    this.player.handler.postDelayed(this.player.timerTask, 150);
                } else {
                    // Example: skipSeconds 5 at 2 s gives "3초". The count stays 0 when skipSeconds
                    // is not above the position.
                    if (this.player.skipSeconds > _currentPosition) {
                        _currentSecond = this.player.skipSeconds - _currentPosition;
                    }
                    if (this.player.statusText != null && !this.player.skipEnabled) {
                        SpannableStringBuilder _countdownText2 = new SpannableStringBuilder(new StringBuilder(String.valueOf(_currentSecond)).append("초").toString());
                        // The size span covers only the digits, leaving off the trailing
                        // one-character unit; flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
                        _countdownText2.setSpan(new AbsoluteSizeSpan(this.player.getTextPx(2)), 0, _countdownText2.length() - 1, 33);
                        this.player.statusText.setText(_countdownText2);
                        this.player.statusText.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
                    }
                    // Rescheduling happens in both branches, so polling goes on until the task is
                    // removed elsewhere or an exception ends this run.
                    this.player.handler.removeCallbacks(this.player.timerTask);
                    this.player.handler.postDelayed(this.player.timerTask, 150);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
