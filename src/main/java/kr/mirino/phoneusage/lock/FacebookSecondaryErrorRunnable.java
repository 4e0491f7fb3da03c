package kr.mirino.phoneusage.lock;

class FacebookSecondaryErrorRunnable implements Runnable {
	final FacebookBalanceAdListener listener;

	FacebookSecondaryErrorRunnable(FacebookBalanceAdListener facebookBalanceAdListener) {
		listener = facebookBalanceAdListener;
	}

	/**
	 * A load error in the secondary slot moves on to the next source.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
