/*
 * Runnable that takes Cauly banners down. It removes the given ad view and the lock view's stored
 * Cauly banner if either is still attached, and clears their listeners. It then drops the stored
 * banner reference and moves on to the next ad.
 */
package kr.mirino.phoneusage.lock;

import com.fsn.cauly.CaulyAdView;

class AdViewRemover implements Runnable {

	final CaulyBannerListener owner;

	final CaulyAdView adView;

	AdViewRemover(CaulyBannerListener owner, CaulyAdView adView) {
		this.owner = owner;
		this.adView = adView;
	}

	@Override
	public void run() {
		if (adView.getParent() != null) {
			owner.adView.removeView(adView);
			adView.setAdViewListener(null);
		}

		if (owner.adView.caulyBannerView != null && owner.adView.caulyBannerView.getParent() != null) {
			owner.adView.removeView(owner.adView.caulyBannerView);
			owner.adView.caulyBannerView.setAdViewListener(null);
			owner.adView.caulyBannerView = null;
		}
		
		owner.adView.loadNextAd(false);
	}
}
