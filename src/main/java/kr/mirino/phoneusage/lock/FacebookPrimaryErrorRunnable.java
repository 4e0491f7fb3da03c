package kr.mirino.phoneusage.lock;

class FacebookPrimaryErrorRunnable implements Runnable {
	final FacebookEcpmAdListener listener;

	FacebookPrimaryErrorRunnable(FacebookEcpmAdListener facebookEcpmAdListener) {
		listener = facebookEcpmAdListener;
	}

	/**
	 * Any load error in the primary slot moves on to the next source.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
