package kr.mirino.phoneusage.lock;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob 네이티브 익스프레스 광고 리스너
 */
class AdMobNativeExpressListener extends AdListener {

	final LockAdView lockAdView;

	AdMobNativeExpressListener(LockAdView lockAdView) {
		this.lockAdView = lockAdView;
	}

	@Override
	public void onAdLoaded() {
		lockAdView.post(new NativeExpressShowTask(this));
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		lockAdView.post(new AdLoadRetryTask(this));
	}
}
