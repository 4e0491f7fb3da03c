/*
 * Marks the scroll banner as the shown kind; when an ad listener exists, reports the ad at the
 * current sequence position as received and makes the view visible.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class ScrollBannerShowRunnable implements Runnable {
	final ScrollBannerListener listener;

	ScrollBannerShowRunnable(ScrollBannerListener scrollBannerListener) {
		listener = scrollBannerListener;
	}

	public void run() {
		LockAdView.setAdStatus(listener.handler.adView, LockAdView.KIND_SHALLWE);
		if (listener.handler.adView.adListener != null) {
			listener.handler.adView.adListener.onReceivedAd(true, listener.handler.adView.adSequence[listener.handler.adView.adSequenceIndex]);
			listener.handler.adView.setVisibility(View.VISIBLE);
		}
	}
}
