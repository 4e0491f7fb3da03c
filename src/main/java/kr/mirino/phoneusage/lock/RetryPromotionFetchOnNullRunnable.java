/*
 * Posted when the promotion list request returned no text; it makes the ad view try its next ad
 * through tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class RetryPromotionFetchOnNullRunnable implements Runnable {
	final PromotionAdListFetcher parent;

	RetryPromotionFetchOnNullRunnable(PromotionAdListFetcher parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.adView.tryNextAd(false);
	}
}
