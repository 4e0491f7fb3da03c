/*
 * Facebook native ad listener for the facebookAd slot. A load error posts FacebookErrorRunnable,
 * which moves to the next ad source. A successful load marks the Facebook kind and inflates one of
 * two layouts on first use. It then fills in the text, downloads the icon and cover, puts in a
 * fresh AdChoices badge and registers the view with the SDK. It finishes by restarting the refresh
 * timer and recording the receive time. Clicks are passed on to the ad listener.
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

class FacebookAdListener implements AdListener {
	final LockAdView adView;
	/**
	 * Set at construction. It chooses the layout, and whether body, call-to-action and rating are
	 * filled.
	 */
	final boolean useNewLayout;
	
	FacebookAdListener(LockAdView lockAdView, boolean useNewAdView) {
		adView = lockAdView;
		useNewLayout = useNewAdView;
	}

	public void onAdClicked(Ad ad) {
		if (adView.adListener != null) {
			adView.adListener.onAdClicked();
		}
	}

	/**
	 * Posted to the view's thread; the runnable moves to the next ad source.
	 */
	public void onError(Ad ad, AdError error) {
		adView.post(new FacebookErrorRunnable(this));
	}

	public void onAdLoaded(Ad ad) {
		// Only the ad currently held in facebookAd is shown; a callback for any other ad object is
		// ignored.
		if (ad == adView.facebookAd) {
			LockAdView.setAdStatus(adView, LockAdView.KIND_FACEBOOK);
			// Inflated and attached once per LockAdView; the layout chosen at that point stays for
			// later loads, which refill the same view.
			if (adView.facebookAdView == null) {
				if (useNewLayout) {
					adView.facebookAdView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_new_ad_view, null);
				} else {
					adView.facebookAdView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
				}
				adView.addView(adView.facebookAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				// Checked right after attaching; if isAdNoExist still holds, the failure callback
				// fires.
				if (adView.isAdNoExist() && adView.adListener != null) {
					adView.adListener.onFailedAd();
				}
			}
			ImageView coverImage = (ImageView) adView.facebookAdView.findViewById(R.id.img_desc);
			ImageView img_icon = (ImageView) adView.facebookAdView.findViewById(R.id.img_icon);
			// A failure while filling the text fields is ignored, so images, AdChoices and
			// registration still run.
			try {
				if (useNewLayout) {
					((TextView) adView.facebookAdView.findViewById(R.id.tv_subtitle)).setText(adView.facebookAd.getAdBody());
					((TextView) adView.facebookAdView.findViewById(R.id.btn_download)).setText(adView.facebookAd.getAdCallToAction());
					// The rating is set only when the ad carries one; otherwise the bar keeps its
					// previous value.
					if( adView.facebookAd.getAdStarRating() != null ) {
						((RatingBar) adView.facebookAdView.findViewById(R.id.rating_count)).setRating((float)adView.facebookAd.getAdStarRating().getValue());
					}
				} else {
					((TextView) adView.facebookAdView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
				}
				((TextView) adView.facebookAdView.findViewById(R.id.txt_title)).setText(adView.facebookAd.getAdTitle());
			} catch (Exception e) {
			}
			NativeAd.downloadAndDisplayImage(adView.facebookAd.getAdIcon(), img_icon);
			NativeAd.downloadAndDisplayImage(adView.facebookAd.getAdCoverImage(), coverImage);
			AdChoicesView adChoicesView = new AdChoicesView(adView.getContext(), adView.facebookAd, true);
			RelativeLayout adChoiceContainer = (RelativeLayout)adView.facebookAdView.findViewById(R.id.native_ad_choice);
			// Cleared first so the reused view holds just one AdChoices badge after repeated
			// loads.
			adChoiceContainer.removeAllViews();
		    adChoiceContainer.addView(adChoicesView);
			// Registers the whole inflated view with the SDK, so taps on it are handled as ad
			// clicks.
			adView.facebookAd.registerViewForInteraction(adView.facebookAdView);
			// The pending refresh is cancelled before a new one is scheduled with 2000.
			adView.cancelRefresh();
			adView.scheduleRefresh(2000);
			PrefStore.save(adView.getContext(),"pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
		}
	}
}
