/*
 * Runnable that asks the owning lock ad view to load its next ad, passing false.
 */
package kr.mirino.phoneusage.lock;

class AdLoadRetryTask implements Runnable {

	final AdMobNativeExpressListener parent;

	AdLoadRetryTask(AdMobNativeExpressListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.lockAdView.loadNextAd(false);
	}
}
