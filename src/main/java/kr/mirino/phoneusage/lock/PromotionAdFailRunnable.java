/*
 * Posted when a promotion ad's large image fails to load; it moves the ad view on with
 * tryNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class PromotionAdFailRunnable implements Runnable {
	final PromotionAdBindRunnable parent;

	PromotionAdFailRunnable(PromotionAdBindRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.adView.tryNextAd(false);
	}
}
