package com.dorretec.android.listener;

import android.view.View;

/**
 * Callback reporting an interstitial ad result to the host with an error code.
 */
public interface InterstitialListener {

	//전면 광고 수신 콜백
	public void onInterstitalToReceive(View v, int errorCode);
}
