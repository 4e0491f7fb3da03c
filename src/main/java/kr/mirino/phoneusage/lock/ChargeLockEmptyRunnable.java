package kr.mirino.phoneusage.lock;

class ChargeLockEmptyRunnable implements Runnable {
	final ChargeLockAdLoader listener;

	ChargeLockEmptyRunnable(ChargeLockAdLoader chargeLockAdLoader) {
		listener = chargeLockAdLoader;
	}

	/**
	 * Reached when no item qualified, so the next source is tried.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
