/*
 * Receives scroll-banner results: code 99 posts the show runnable, any other code posts the
 * failure runnable, and clicks are passed on to the ad listener.
 */
package kr.mirino.phoneusage.lock;

import com.co.shallwead.sdk.api.ShallWeAdScrollBanner;

class ScrollBannerListener implements ShallWeAdScrollBanner.ShallWeAdListener {
	final ScrollBannerHandler handler;

	ScrollBannerListener(ScrollBannerHandler scrollBannerHandler) {
		handler = scrollBannerHandler;
	}

	public void onScrollBanner(boolean success, int number) {
		// The branch depends only on the number, not on the success flag.
		if (number == 99) {
			handler.adView.post(new ScrollBannerShowRunnable(this));
		} else {
			handler.adView.post(new ScrollBannerFailRunnable(this));
		}
	}

	public void onClick() {
		if (handler.adView.adListener != null) {
			handler.adView.adListener.onAdClicked();
		}
	}
}
