package kr.mirino.phoneusage.lock;

class ChargeLockErrorRunnable implements Runnable {
	final ChargeLockAdLoader listener;

	ChargeLockErrorRunnable(ChargeLockAdLoader chargeLockAdLoader) {
		listener = chargeLockAdLoader;
	}

	/**
	 * Reached when the item list could not be loaded.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
