/*
 * Reports the click to InMobi, which opens the landing page, and notifies the ad listener; neither
 * happens without an attached ad listener.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import com.inmobi.ads.InMobiNative;

class InMobiClickListener implements View.OnClickListener {
	final InMobiNative nativeAd;
	final InMobiAdListener listener;

	InMobiClickListener(InMobiAdListener inmobiAdListener, InMobiNative inMobiNative) {
		listener = inmobiAdListener;
		nativeAd = inMobiNative;
	}
	
	public void onClick(View v) {
		if (listener.adView.adListener != null) {
			nativeAd.reportAdClickAndOpenLandingPage(null);
			listener.adView.adListener.onAdClicked();
		}
	}
}
