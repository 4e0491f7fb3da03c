/*
 * Receives MoPub native load results for LockAdView: a loaded ad is posted to MoPubShowRunnable,
 * and a failure asks for the next ad.
 */
package kr.mirino.phoneusage.lock;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

class MoPubLoadListener implements MoPubNative.MoPubNativeNetworkListener {
    final LockAdView adView;

    MoPubLoadListener(LockAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        // A null ad is dropped without asking for another.
        if (nativeAd != null) {
            adView.post(new MoPubShowRunnable(this, nativeAd));
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // Called directly rather than through post, unlike the other failure paths.
        adView.loadNextAd(false);
    }
}
