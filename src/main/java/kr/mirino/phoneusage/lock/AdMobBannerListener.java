package kr.mirino.phoneusage.lock;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob 띠 배너 광고 리스너
 */
class AdMobBannerListener extends AdListener {

	final LockAdView adView;

	AdMobBannerListener(LockAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onAdLoaded() {
		LockAdView.setAdStatus(adView, LockAdView.KIND_ADMOB_BANNER);
		// The banner reloads by itself; it is attached only once.
		if (adView.admobBannerView != null && adView.admobBannerView.getParent() == null) {
			adView.post(new AdMobBannerShowRunnable(this));
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		adView.post(new LockAdFailRunnable(adView));
	}
}
