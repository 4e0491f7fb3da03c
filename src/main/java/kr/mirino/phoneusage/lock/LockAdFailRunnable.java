/*
 * Moves the given LockAdView on to its next ad source when run.
 */
package kr.mirino.phoneusage.lock;

class LockAdFailRunnable implements Runnable {
	final LockAdView adView;

	LockAdFailRunnable(LockAdView lockAdView) {
		adView = lockAdView;
	}

	public void run() {
		LockAdView.loadNextAd(adView, false);
	}
}
