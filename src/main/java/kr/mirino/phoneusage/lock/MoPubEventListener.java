/*
 * Forwards MoPub native ad clicks to LockAdView's listener; impressions are ignored.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import com.mopub.nativeads.NativeAd;

class MoPubEventListener implements NativeAd.MoPubNativeEventListener {
    final LockAdView adView;

    MoPubEventListener(LockAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onImpression(View view) {

    }

    @Override
    public void onClick(View view) {
        // A click does nothing when no listener is set.
        if (adView.adListener != null) {
            adView.adListener.onAdClicked();
        }
    }
}
