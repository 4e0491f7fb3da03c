/*
 * Posted when the campaign ad's large image could not be loaded; it makes the ad view try its next
 * ad with tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class RetryFetchOnNoBitmapRunnable implements Runnable {
	final CampaignAdListFetcher parent;

	RetryFetchOnNoBitmapRunnable(CampaignAdListFetcher parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.adView.tryNextAd(false);
	}
}
