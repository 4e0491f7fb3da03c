package kr.mirino.phoneusage.lock;

class FacebookEcpmErrorRunnable implements Runnable {
	final FacebookEcpmAdListener listener;

	FacebookEcpmErrorRunnable(FacebookEcpmAdListener facebookEcpmAdListener) {
		listener = facebookEcpmAdListener;
	}

	/**
	 * Any load error in the eCPM slot moves on to the next source.
	 */
	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
