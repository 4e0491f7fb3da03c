/*
 * Puts a loaded Cauly native ad on screen inside LockAdView: it clears other ad kinds, attaches
 * the native view, reports the ad and records when a charge ad was last received.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;
import android.widget.FrameLayout;

import com.fsn.cauly.CaulyNativeAdView;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class CaulyNativeShowRunnable implements Runnable {
    final LockAdView adView;
    final CaulyNativeAdView nativeAdView;

    CaulyNativeShowRunnable(LockAdView adView, CaulyNativeAdView nativeAdView) {
        this.adView = adView;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void run() {
        adView.removeAdViewsExcept(LockAdView.KIND_CAULY_NATIVE);

        // addView throws if the view already has a parent, so a view attached earlier is kept as
        // it is.
        if (nativeAdView.getParent() == null) {
            adView.addView(nativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        if (adView.adListener != null) {
            adView.adListener.onReceivedAd(true, adView.adSequence[adView.adSequenceIndex]);
            adView.setVisibility(View.VISIBLE);
        }

        // The view is made visible here even when no listener is set.
        adView.setVisibility(View.VISIBLE);

        // Kept so AdRemoveHandlerCallback can detach it later.
        adView.caulyNativeView = (LockAdView.CaulyNativeClickAdView) nativeAdView;
        adView.adLoadCount = 0;

        // Stores the current time in milliseconds under the same key that ChargeAdShowRunnable and
        // FenneraImageLoadRunnable write.
        PrefStore.save(adView.getContext(), "pref_key_long_last_charge_ad_received"
                , Calendar.getInstance().getTimeInMillis());
    }
}
