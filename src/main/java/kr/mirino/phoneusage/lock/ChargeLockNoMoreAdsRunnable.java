/*
 * Posted when the scan start index has run past the end of the list; hands over to the next ad
 * source.
 */
package kr.mirino.phoneusage.lock;

class ChargeLockNoMoreAdsRunnable implements Runnable {
	final ChargeLockAdLoader loader;

	ChargeLockNoMoreAdsRunnable(ChargeLockAdLoader chargeLockAdLoader) {
		loader = chargeLockAdLoader;
	}

	public void run() {
		LockAdView.loadNextAd(loader.adView, false);
	}
}
