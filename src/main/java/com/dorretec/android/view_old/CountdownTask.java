package com.dorretec.android.view_old;

/**
 * The v1 player's clock for an ad without a skip limit: as ProgressTimerTask, but the badge shows
 * the ad's last ten seconds and the ad cannot be skipped.
 */
class CountdownTask extends ProgressTimerTask {

	CountdownTask(ManVideoPlayer_old player, int totalSeconds) {
		super(player, totalSeconds);
	}

	@Override
	int badge(int second) {
		int remain = totalSeconds - second;
		return remain >= 1 && remain <= 10 ? remain : 0;
	}
}
