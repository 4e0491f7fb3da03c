/*
 * Deferred call to BannerSpotManager.loadBanner for one spot key, posted again while the SDK
 * initializes.
 */
package com.igaworks.displayad.spot;

class LoadBannerTask implements Runnable {
	private final String spotKey;
	final BannerSpotManager owner;

	LoadBannerTask(BannerSpotManager owner, String spotKey_p) {
		this.owner = owner;
		spotKey = spotKey_p;
	}

	@Override
	public void run() {
		owner.loadBanner(spotKey);
	}
}
