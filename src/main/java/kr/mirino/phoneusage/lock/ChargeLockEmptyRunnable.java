/*
 * Posted when no cached house item qualifies; moves LockAdView on to its next ad source.
 */
package kr.mirino.phoneusage.lock;

class ChargeLockEmptyRunnable implements Runnable {
	final ChargeLockAdLoader loader;

	ChargeLockEmptyRunnable(ChargeLockAdLoader chargeLockAdLoader) {
		loader = chargeLockAdLoader;
	}

	public void run() {
		LockAdView.loadNextAd(loader.adView, false);
	}
}
