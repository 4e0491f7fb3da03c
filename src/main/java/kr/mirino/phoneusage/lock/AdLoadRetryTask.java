package kr.mirino.phoneusage.lock;

class AdLoadRetryTask implements Runnable {

	final AdHolder parent;

	AdLoadRetryTask(AdHolder parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// This retries by advancing to the next ad, passing false like the other callers.
		parent.lockAdView.loadNextAd(false);
	}
}
