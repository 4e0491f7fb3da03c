package kr.mirino.phoneusage.lock;

class FacebookBalanceErrorRunnable implements Runnable {
	final FacebookBalanceAdListener listener;

	FacebookBalanceErrorRunnable(FacebookBalanceAdListener facebookBalanceAdListener) {
		listener = facebookBalanceAdListener;
	}

	/**
	 * A load error in the balance slot moves on to the next source.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
