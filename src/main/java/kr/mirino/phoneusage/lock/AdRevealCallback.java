/*
 * Handles message code 1 by reporting the ad at the current sequence position as received, showing
 * the view when a listener exists, and resetting the load counter.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdRevealCallback implements Handler.Callback {
	final LockAdView adView;
	
	AdRevealCallback(LockAdView lockAdView) {
		adView = lockAdView;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			if (adView.adListener != null) {
				adView.adListener.onReceivedAd(true, adView.adSequence[adView.adSequenceIndex]);
				adView.setVisibility(View.VISIBLE);
			}
			adView.adLoadCount = 0;
			adView.postInvalidate();
		}
		// Returning false lets the owning Handler's own handleMessage run as well.
		return false;
	}
}
