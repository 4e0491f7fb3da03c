/*
 * Posted when the house item list is missing or the fetch threw; moves on to the next ad source.
 */
package kr.mirino.phoneusage.lock;

class ChargeLockErrorRunnable implements Runnable {
	final ChargeLockAdLoader loader;

	ChargeLockErrorRunnable(ChargeLockAdLoader chargeLockAdLoader) {
		loader = chargeLockAdLoader;
	}

	public void run() {
		LockAdView.loadNextAd(loader.adView, false);
	}
}
