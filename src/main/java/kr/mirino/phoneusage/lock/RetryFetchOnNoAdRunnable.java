/*
 * Posted when the randomly chosen campaign entry is null; it makes the ad view move on with
 * tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class RetryFetchOnNoAdRunnable implements Runnable {
	final CampaignAdListFetcher parent;

	RetryFetchOnNoAdRunnable(CampaignAdListFetcher parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.adView.tryNextAd(false);
	}
}
