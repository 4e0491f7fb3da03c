package com.dorretec.android.listener;

import android.view.View;

//MPlayer 콜백
public interface PlayerListener {
	
	/**
	 * Reports a player result code for the given view.
	 */
	public void onManPlayerReceive(View view, int resultCode);
	
	//미디어 길이 가져오기
	public void onManPlayerDurationReceive(View view, int duration);
}
