package com.dorretec.android.listener;

import android.view.View;

//MPlayer 콜백
public interface PlayerListener {
	
	/**
	 * Reports a player result code for the given view.
	 */
	public void onManPlayerReceive(View paramView, int paramInt);
	
	//미디어 길이 가져오기
	public void onManPlayerDurationReceive(View paramView, int paramInt);
}
