/*
 * Polling step for ManVideoPlayer_new playback. Each run reads the position, fires a one-time
 * start event, reports pauses as errors, advances progress tracking, reveals the ad-info and skip
 * views at their offsets, and reschedules player.progressTask after 150 ms. Unlike
 * ProgressUpdateTask, it shows the skip view only at the skip offset, passes 0 to setloction
 * instead of a countdown, and adds MAN_ETC_ERROR to the pause report.
 */
package com.dorretec.android.view_new;

import android.media.MediaPlayer;
import android.view.View;

class ProgressUpdateAltTask implements Runnable {

	final ManVideoPlayer_new player;
	
	ProgressUpdateAltTask(ManVideoPlayer_new player) {
		this.player = player;
	}
	
	public void run() {
		MediaPlayer mp = player.mMediaPlayer;
		int elapsedSeconds = 0;
		int elapsedMilliseconds;
		
		try {
			
			if (mp != null) {
				elapsedMilliseconds = player.mMediaPlayer.getCurrentPosition();
				elapsedSeconds = elapsedMilliseconds / 1000;

				// stopped latches after the first nonzero position, so code 7 and the duration are
				// sent only once.
				if(!player.stopped && elapsedMilliseconds > 0) {
					// Fire the listener
					
					if(player.playerListener != null) {
						player.playerListener.onManPlayerReceive(player.playerView, 7);
					}
					if(player.playerListener != null) player.playerListener.onManPlayerDurationReceive(player.playerView, player.mMediaPlayer.getDuration());

					player.stopped = true;
				}
				
				// retryCount keeps the highest second reached, and each new second resets
				// sampleSeconds to 5.
				if(player.retryCount < elapsedSeconds) {
					player.retryCount = elapsedSeconds;
					player.sampleSeconds = 5;
				}
				
				// The run does not return after selfDestoryPlayer, so the remaining steps and the
				// rescheduling still execute.
				if(player.pausedFlag) {
					
					// Fire the listener
					if(player.playerListener != null) {
						player.playerListener.onManPlayerReceive(player.playerView, ManVideoPlayer_new.MAN_ETC_ERROR);
					}
					
					if(player.playerListener != null) player.playerListener.onManPlayerReceive(player.playerView, 402);
					
					if (player.adData != null && player.adData.getError_api().length() > 0) {
						player.SendRequestAd_Server(player.adData.getError_api().replace(
								"[ERRORCODE]", "402"), true);
					}
					
					player.selfDestoryPlayer();
				}
		
				if(elapsedSeconds != player.elapsedSeconds) {
					player.elapsedSeconds = elapsedSeconds;
					player.trackProgress(player.elapsedSeconds);
				} else if(!player.ready) {
					player.ready = true;
					player.trackProgress(elapsedSeconds);
				}

				if(elapsedSeconds >= player.clickOffsetSeconds) {
					player.adInfoView.setVisibility(View.VISIBLE);
				}
				
				if(elapsedSeconds >= player.skipOffsetSeconds) {
					player.finished = true;
                	
        	        player.skipCountdownView.setVisibility(View.VISIBLE);
                
                	if(player.skipCountdownView != null) {
                		player.setloction(ManVideoPlayer_new.getOrientations(player.context), 0);		
        			}	
				}
				
				// Both branches reschedule. Removing pending copies first leaves at most one
				// queued on surfaceView.
				if(elapsedMilliseconds > 0 ) {
					player.surfaceView.removeCallbacks(player.progressTask);
					player.surfaceView.postDelayed(player.progressTask, 150L);
				} else {
					player.surfaceView.removeCallbacks(player.progressTask);
					player.surfaceView.postDelayed(player.progressTask, 150L);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
