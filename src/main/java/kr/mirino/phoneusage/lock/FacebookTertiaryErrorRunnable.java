package kr.mirino.phoneusage.lock;

class FacebookTertiaryErrorRunnable implements Runnable {
	final FacebookAdListenerTertiary listener;

	FacebookTertiaryErrorRunnable(FacebookAdListenerTertiary facebookAdListenerTertiary) {
		listener = facebookAdListenerTertiary;
	}

	/**
	 * A load error in this slot moves on to the next source.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
