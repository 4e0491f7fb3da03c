/*
 * Relays banner ad callbacks to the owning LockAdView: the first received ad becomes its banner, a
 * failed one is handed to AdViewRemover, and opening the landing screen reports a click.
 */
package kr.mirino.phoneusage.lock;

import android.util.Log;

import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

/**
 * 카울리 배너 광고 리스너
 */
class CaulyBannerListener implements CaulyAdViewListener {
	final LockAdView adView;
	
	CaulyBannerListener(LockAdView adView) {
		this.adView = adView;
	}
	
	@Override
    public void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {
		Log.d("tag", "카울리 성공 했음");
        // The flag is set once a banner has been adopted, so any later ad goes to
        // CaulyAlreadyShownRunnable instead of replacing it.
        if (this.adView.caulyBannerLoading) {
            this.adView.post(new CaulyAlreadyShownRunnable(this));
        } else {
            this.adView.removeAdViewsExcept(-1);

            // The cast assumes the reporting view is a CaulyBannerAdView.
            this.adView.caulyBannerView = (LockAdView.CaulyBannerAdView) adView;
            this.adView.caulyBannerView.setAdViewListener(null);

            this.adView.caulyBannerLoading = true;

            this.adView.post(new CaulyReceivedRunnable(this));

            // Records the receive time in epoch milliseconds.
            PrefStore.save(this.adView.getContext(), "pref_key_long_last_charge_ad_received"
                    , Calendar.getInstance().getTimeInMillis());
        }
	}

	@Override
    public void onFailedToReceiveAd(CaulyAdView adView, int error, String message) {
        // Removal is posted to the view rather than done inside the callback.
        this.adView.post(new AdViewRemover(this, adView));
	}

	@Override
    public void onShowLandingScreen(CaulyAdView adView) {
		if (this.adView.adListener != null) {
			this.adView.adListener.onAdClicked();
		}
	}

	@Override
    public void onCloseLandingScreen(CaulyAdView adView) {
	}
}
