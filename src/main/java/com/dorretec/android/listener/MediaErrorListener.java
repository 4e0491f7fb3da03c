package com.dorretec.android.listener;

import android.media.MediaPlayer;

//MPlayer 미디어 에러 콜백
public interface MediaErrorListener {
	/**
	 * Receives the MediaPlayer error together with its what and extra codes.
	 */
	public void onError(MediaPlayer mp, int what, int extra);
}
