/*
 * Handles the facebookBalanceAd slot. A load error posts FacebookBalanceErrorRunnable. A
 * successful load for the current balance ad sets KIND_FACEBOOK_BALANCE and inflates
 * facebookBalanceView on first use, with AdMoveTouchFilter attached. It then fills the text and
 * images, replaces the AdChoices badge and registers the view. Last, it restarts the refresh timer
 * and saves the receive time under the shared preference key.
 */
package kr.mirino.phoneusage.lock;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

/**
 * Listener for facebookBalanceAd, built like the eCPM one except for touch handling on its
 * view.
 */
class FacebookBalanceAdListener implements AdListener {
	final LockAdView adView;
	final boolean useNewLayout;
	
	/**
	 * The flag picks the new or old layout and whether body, call-to-action and rating are shown.
	 */
	FacebookBalanceAdListener(LockAdView lockAdView, boolean useNewAdView) {
		adView = lockAdView;
		useNewLayout = useNewAdView;
	}

	public void onAdClicked(Ad ad) {
		if (adView.adListener != null) {
			adView.adListener.onAdClicked();
		}
	}

	public void onError(Ad ad, AdError error) {
		// Runs on the view's thread so the switch to the next ad source happens there.
		adView.post(new FacebookBalanceErrorRunnable(this));
	}

	public void onAdLoaded(Ad ad) {
		// Callbacks from any ad object other than the current facebookBalanceAd are dropped.
		if (ad == adView.facebookBalanceAd) {
			LockAdView.setAdStatus(adView, LockAdView.KIND_FACEBOOK_BALANCE);
			// The view is built and added once; later balance ads reuse it, so its layout is fixed
			// by the first load.
			if (adView.facebookBalanceView == null) {
				if (useNewLayout) {
					adView.facebookBalanceView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_new_ad_view, null);
				} else {
					adView.facebookBalanceView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
				}
				// The filter returns true only for ACTION_MOVE, so move events stop at the
				// listener while down and up events continue to the view's normal handling.
				adView.facebookBalanceView.setOnTouchListener(new AdMoveTouchFilter(this));
				adView.addView(adView.facebookBalanceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				// If isAdNoExist still reports true after attaching, the ad listener is told the
				// ad failed.
				if (adView.isAdNoExist() && adView.adListener != null) {
					adView.adListener.onFailedAd();
				}
			}
			ImageView coverImage = (ImageView) adView.facebookBalanceView.findViewById(R.id.img_desc);
			ImageView img_icon = (ImageView) adView.facebookBalanceView.findViewById(R.id.img_icon);
			// Errors while setting the text are ignored, so images, the badge and registration
			// still run.
			try {
				if (useNewLayout) {
					((TextView) adView.facebookBalanceView.findViewById(R.id.tv_subtitle)).setText(adView.facebookBalanceAd.getAdBody());
					((TextView) adView.facebookBalanceView.findViewById(R.id.btn_download)).setText(adView.facebookBalanceAd.getAdCallToAction());
					// The bar is only updated when a rating exists.
					if( adView.facebookBalanceAd.getAdStarRating() != null ) {
						((RatingBar) adView.facebookBalanceView.findViewById(R.id.rating_count)).setRating((float)adView.facebookBalanceAd.getAdStarRating().getValue());
					}
				} else {
					((TextView) adView.facebookBalanceView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
				}
				((TextView) adView.facebookBalanceView.findViewById(R.id.txt_title)).setText(adView.facebookBalanceAd.getAdTitle());
			} catch (Exception e) { }
			NativeAd.downloadAndDisplayImage(adView.facebookBalanceAd.getAdIcon(), img_icon);
			NativeAd.downloadAndDisplayImage(adView.facebookBalanceAd.getAdCoverImage(), coverImage);
			AdChoicesView adChoicesView = new AdChoicesView(adView.getContext(), adView.facebookBalanceAd, true);
			RelativeLayout adChoiceContainer = (RelativeLayout)adView.facebookBalanceView.findViewById(R.id.native_ad_choice);
			// Old badges are removed so a reused view never shows two.
			adChoiceContainer.removeAllViews();
		    adChoiceContainer.addView(adChoicesView);
			// Registration makes the inflated view clickable for the SDK.
			adView.facebookBalanceAd.registerViewForInteraction(adView.facebookBalanceView);
			// Any pending refresh is cancelled, then a new one is set with 2000.
			adView.cancelRefresh();
			adView.scheduleRefresh(2000);
			PrefStore.save(adView.getContext(),"pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
		}
	}
}
