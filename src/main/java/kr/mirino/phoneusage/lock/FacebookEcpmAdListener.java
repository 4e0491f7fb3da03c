/*
 * Handles the facebookEcpmAd slot in the same way as the other Facebook listeners. A load error
 * posts FacebookEcpmErrorRunnable to move to the next ad source. A successful load for the current
 * eCPM ad marks KIND_FACEBOOK_ECPM and builds facebookEcpmView on first use. It then fills the
 * title, body, call-to-action, rating and images, replaces the AdChoices badge, registers the view
 * and restarts the refresh timer. The receive time goes under the preference key shared with the
 * other sources.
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

class FacebookEcpmAdListener implements AdListener {
	final LockAdView adView;
	final boolean useNewLayout;

	/**
	 * useNewAdView picks the new or old layout and decides whether body, call-to-action and rating
	 * are filled.
	 */
	FacebookEcpmAdListener(LockAdView lockAdView, boolean useNewAdView) {
		adView = lockAdView;
		useNewLayout = useNewAdView;
	}

	public void onAdClicked(Ad ad) {
		if (adView.adListener != null) {
			adView.adListener.onAdClicked();
		}
	}

	public void onError(Ad ad, AdError error) {
		// The fallback runs on the view's thread via post.
		adView.post(new FacebookEcpmErrorRunnable(this));
	}

	public void onAdLoaded(Ad ad) {
		// Only a callback for the ad object currently held in facebookEcpmAd is acted on.
		if (ad == adView.facebookEcpmAd) {
			LockAdView.setAdStatus(adView, LockAdView.KIND_FACEBOOK_ECPM);
			// First load only: the view is inflated and added here, and its layout then stays for
			// every later eCPM ad.
			if (adView.facebookEcpmView == null) {
				adView.facebookEcpmView = null;
				if (useNewLayout) {
					adView.facebookEcpmView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_new_ad_view, null);
				} else {
					adView.facebookEcpmView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
				}
				// Clears the touch listener. The balance slot instead swallows drag moves.
				adView.facebookEcpmView.setOnTouchListener(null);
				adView.addView(adView.facebookEcpmView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				// Right after attaching, the ad listener gets onFailedAd if isAdNoExist holds.
				if (adView.isAdNoExist() && adView.adListener != null) {
					adView.adListener.onFailedAd();
				}
			}
			ImageView coverImage = (ImageView) adView.facebookEcpmView.findViewById(R.id.img_desc);
			ImageView img_icon = (ImageView) adView.facebookEcpmView.findViewById(R.id.img_icon);
			// Exceptions from the text setters are discarded, so image loading and registration
			// still happen.
			try {
				if (useNewLayout) {
					((TextView) adView.facebookEcpmView.findViewById(R.id.tv_subtitle)).setText(adView.facebookEcpmAd.getAdBody());
					((TextView) adView.facebookEcpmView.findViewById(R.id.btn_download)).setText(adView.facebookEcpmAd.getAdCallToAction());
					// The rating bar changes only when the ad supplies a rating.
					if( adView.facebookEcpmAd.getAdStarRating() != null ) {
						((RatingBar) adView.facebookEcpmView.findViewById(R.id.rating_count)).setRating((float)adView.facebookEcpmAd.getAdStarRating().getValue());
					}
				} else {
					((TextView) adView.facebookEcpmView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
				}
				((TextView) adView.facebookEcpmView.findViewById(R.id.txt_title)).setText(adView.facebookEcpmAd.getAdTitle());
			} catch (Exception e) { }
			NativeAd.downloadAndDisplayImage(adView.facebookEcpmAd.getAdIcon(), img_icon);
			NativeAd.downloadAndDisplayImage(adView.facebookEcpmAd.getAdCoverImage(), coverImage);
			AdChoicesView adChoicesView = new AdChoicesView(adView.getContext(), adView.facebookEcpmAd, true);
			RelativeLayout adChoiceContainer = (RelativeLayout) adView.facebookEcpmView.findViewById(R.id.native_ad_choice);
			// Removing old children keeps one AdChoices badge in the reused container.
			adChoiceContainer.removeAllViews();
			adChoiceContainer.addView(adChoicesView);
			// The whole eCPM view is registered, so the SDK treats taps on it as clicks.
			adView.facebookEcpmAd.registerViewForInteraction(adView.facebookEcpmView);
			// Cancelling first leaves only the refresh scheduled with 2000 pending from this path.
			adView.cancelRefresh();
			adView.scheduleRefresh(2000);
			PrefStore.save(adView.getContext(),"pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
		}
	}
}
