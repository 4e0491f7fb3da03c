/*
 * Posted when an InMobi load fails; asks LockAdView to load the next ad source.
 */
package kr.mirino.phoneusage.lock;

class InMobiFailRunnable implements Runnable {
	final InMobiAdListener listener;

	InMobiFailRunnable(InMobiAdListener inmobiAdListener) {
		listener = inmobiAdListener;
	}

	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
