/*
 * Polls the player's MediaPlayer to drive a skippable ad. It reports ad start and duration once
 * and tracks progress on each new whole second. It shows the detail view from clickofFset on, and
 * counts down to m_nlimtSec in mTextView. Once the position reaches m_nlimtSec it sets skipEnabled
 * and switches the text to the skip label. Each pass reposts the player's mRunnable 150 ms later;
 * a null mMediaPlayer or an exception ends the polling.
 */
package com.dorretec.android.view_new;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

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
                // Integer division truncates to whole seconds, so 2750 ms counts as second 2.
                int _currentPosition = _positionMs / 1000;
                // startReported makes the start and duration callbacks fire only once, on the
                // first pass with a position above 0 ms; getDuration gives milliseconds.
                if (!this.player.startReported && _positionMs > 0) {
                    if (this.player.playerListener != null) {
                        this.player.playerListener.onManPlayerReceive(this.player.parentPlayer, ManVideoPlayer_new_chg.MAN_PLAYER_AD_START);
                    }
                    if (this.player.playerListener != null) {
                        this.player.playerListener.onManPlayerDurationReceive(this.player.parentPlayer, this.player.mMediaPlayer.getDuration());
                    }
                    this.player.startReported = true;
                }
                // Progress is reported when the whole second changes. The else branch forces one
                // report on the first pass even if the second equals m_nCurrentSeconds, for
                // example when both are 0.
                if (_currentPosition != this.player.m_nCurrentSeconds) {
                    this.player.m_nCurrentSeconds = _currentPosition;
                    this.player.trackProgress(this.player.m_nCurrentSeconds);
                } else if (!this.player.firstProgressReported) {
                    this.player.firstProgressReported = true;
                    this.player.trackProgress(_currentPosition);
                }
                if (_positionMs > 0) {
                    this.player.mTextView.setVisibility(View.VISIBLE);
                }
                if (_currentPosition >= this.player.clickofFset) {
                    this.player.detailView.setVisibility(View.VISIBLE);
                }
                // With m_nlimtSec at 5, skipping is enabled from the first pass at 5000 ms or
                // later. With 0 or less, it is enabled on the very first pass.
                if (_currentPosition >= this.player.m_nlimtSec) {
                    this.player.skipEnabled = true;
                    if (this.player.mTextView != null) {
                        this.player.mTextView.setText("광고 건너뛰기");
                        this.player.mTextView.setMinimumWidth(this.player.getImgSize(this.player.clickType, this.player.m_nlimtSec > 0));
                    }
                    this.player.delayHandler.removeCallbacks(this.player.mRunnable);
                    this.player.delayHandler.postDelayed(this.player.mRunnable, 150);
                } else {
                    if (this.player.m_nlimtSec > _currentPosition) {
                        // The countdown shows the seconds left until skipping; with m_nlimtSec 5
                        // at second 2 it shows 3.
                        _currentSecond = this.player.m_nlimtSec - _currentPosition;
                    }
                    // The countdown is written only while skipEnabled is false, so it never
                    // overwrites a skip label set on an earlier pass.
                    if (this.player.mTextView != null && !this.player.skipEnabled) {
                        SpannableStringBuilder _countdownText = new SpannableStringBuilder(_currentSecond + "초");
                        // The size span covers only the digits, leaving off the trailing
                        // one-character unit.
                        _countdownText.setSpan(new AbsoluteSizeSpan(this.player.getTextPx(2)), 0, _countdownText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.player.mTextView.setText(_countdownText);
                        // A monospace face gives every digit the same width as the count changes.
                        this.player.mTextView.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
                    }
                    // Removing before posting keeps at most one pending copy of mRunnable in the
                    // queue.
                    this.player.delayHandler.removeCallbacks(this.player.mRunnable);
                    this.player.delayHandler.postDelayed(this.player.mRunnable, 150);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
