/*
 * Polling step for ManVideoPlayer_new playback. It keeps player.progressTask repeating every 150
 * ms while the media player exists and no exception occurs. Each run fires a one-time start event
 * with the duration, reports pauses with code 402, feeds trackProgress once per second, reveals
 * views at their offsets and drives the skip countdown through setloction.
 */
package com.dorretec.android.view_new;

import android.media.MediaPlayer;
import android.view.View;

class ProgressUpdateTask implements Runnable {

	final ManVideoPlayer_new player;
	
	ProgressUpdateTask(ManVideoPlayer_new player) {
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

				// stopped latches on the first nonzero position, so code 7 and the duration are
				// sent only once.
				if(!player.stopped && elapsedMilliseconds > 0) {
					// Fire the listener
					
					if(player.playerListener != null) {
						player.playerListener.onManPlayerReceive(player.playerView, 7);
					}
					if(player.playerListener != null) player.playerListener.onManPlayerDurationReceive(player.playerView, player.mMediaPlayer.getDuration());

					player.stopped = true;
				}
				
				// retryCount holds the highest whole second seen, and each advance resets
				// sampleSeconds to 5.
				if(player.retryCount < elapsedSeconds) {
					player.retryCount = elapsedSeconds;
					player.sampleSeconds = 5;
				}
				
				// After selfDestoryPlayer the method keeps going, so the later steps and the
				// rescheduling still run.
				if(player.pausedFlag) {
					
					// Fire the listener
					if(player.playerListener != null) {
						player.playerListener.onManPlayerReceive(player.playerView, 402);
					}
					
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
        
				if(elapsedMilliseconds > 0 ) {
    	        	player.skipCountdownView.setVisibility(View.VISIBLE);
				}
					
				// Once the skip offset is reached, finished is set and setloction gets 0. Before
				// that it gets the seconds left: offset 5 at 3,400 ms gives 3 s elapsed and 2
				// left.
				if(elapsedSeconds >= player.skipOffsetSeconds) {
					player.finished = true;
                
                	if(player.skipCountdownView != null) {
                		player.setloction(ManVideoPlayer_new.getOrientations(player.context), 0);
        		    }
                	
         
                	// Removing pending posts first keeps a single progressTask queued.
                	player.surfaceView.removeCallbacks(player.progressTask);
					player.surfaceView.postDelayed(player.progressTask, 150L);
					
				} else {
				 
					if (player.skipOffsetSeconds > elapsedSeconds) {
						
						int remain_seconds = player.skipOffsetSeconds - elapsedSeconds;
						
						// Update skipCountdownView
						if(player.skipCountdownView != null && !player.finished ) {
		                	player.setloction(ManVideoPlayer_new.getOrientations(player.context), remain_seconds);
		                }
					}
	   
					player.surfaceView.removeCallbacks(player.progressTask);
					player.surfaceView.postDelayed(player.progressTask, 150L);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
