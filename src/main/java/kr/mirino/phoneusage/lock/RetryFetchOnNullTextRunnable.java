/*
 * Posted when the campaign list request returned no text; it makes the ad view move on with
 * tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class RetryFetchOnNullTextRunnable implements Runnable {
	final CampaignAdListFetcher parent;

	RetryFetchOnNullTextRunnable(CampaignAdListFetcher parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.adView.tryNextAd(false);
	}
}
