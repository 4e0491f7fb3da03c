package kr.mirino.phoneusage.lock;

class ChargeLockNoMoreAdsRunnable implements Runnable {
	final ChargeLockAdLoader listener;

	ChargeLockNoMoreAdsRunnable(ChargeLockAdLoader chargeLockAdLoader) {
		listener = chargeLockAdLoader;
	}

	/**
	 * Reached once the start index has passed every item.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
