/*
 * Posted when the campaign list is unparsable or empty; it makes the ad view move to its next ad
 * via tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class RetryFetchOnNoResultRunnable implements Runnable {
	final CampaignAdListFetcher parent;

	RetryFetchOnNoResultRunnable(CampaignAdListFetcher parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.adView.tryNextAd(false);
	}
}
