/*
 * Posted by FacebookAdListener on a load error; hands the view over to the next ad source.
 */
package kr.mirino.phoneusage.lock;

class FacebookErrorRunnable implements Runnable {
	final FacebookAdListener listener;

	FacebookErrorRunnable(FacebookAdListener facebookAdListener) {
		listener = facebookAdListener;
	}

	public void run() {
		LockAdView.loadNextAd(listener.adView, false);
	}
}
