/*
 * Shows the next banner from the view's image switcher and status, and sends the return log only
 * when showing succeeds.
 */
package com.dorretec.android.view_old;

class ReloadTask implements Runnable {
	final BannerAdView adView;
	
	ReloadTask(BannerAdView aThis) {
		this.adView = aThis;
	}
	
	@Override
	public void run() {
		if(BannerAdView.showBannerFrom(adView, adView.imageSwitcher, adView.imageStatus))
			BannerAdView.sendReturnLogFrom(adView, adView.imageStatus);
	}

}
