/*
 * Runs after the scroll banner reports a failure: resets the ad kind to -1, then moves on to the
 * next ad source.
 */
package kr.mirino.phoneusage.lock;

class ScrollBannerFailRunnable implements Runnable {
	final ScrollBannerListener listener;

	ScrollBannerFailRunnable(ScrollBannerListener scrollBannerListener) {
		listener = scrollBannerListener;
	}

	public void run() {
		LockAdView.setAdStatus(listener.handler.adView, -1);
		LockAdView.loadNextAd(listener.handler.adView, false);
	}
}
