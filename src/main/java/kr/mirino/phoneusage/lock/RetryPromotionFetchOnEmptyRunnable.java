/*
 * Posted when the promotion list text gave no parsed response; it makes the ad view move on with
 * tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class RetryPromotionFetchOnEmptyRunnable implements Runnable {
	final PromotionAdListFetcher parent;

	RetryPromotionFetchOnEmptyRunnable(PromotionAdListFetcher parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.adView.tryNextAd(false);
	}
}
