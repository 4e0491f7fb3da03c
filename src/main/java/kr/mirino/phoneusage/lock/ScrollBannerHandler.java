/*
 * On any message, builds the scroll-banner ad. It marks kind 99, inflates the wrapper layout and
 * creates a new banner, then asks that banner for its view with a ScrollBannerListener. A non-null
 * view goes into the wrapper's ScrollView, and the wrapper is attached to fill the parent; a null
 * view moves on to the next ad source.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.co.shallwead.sdk.api.ShallWeAdScrollBanner;

import demo.galmoori.datausage.R;

class ScrollBannerHandler extends Handler {
	final LockAdView adView;

	ScrollBannerHandler(LockAdView lockAdView) {
		adView = lockAdView;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Kind 99 is set before the banner answers; ScrollBannerShowRunnable replaces it with
		// KIND_SHALLWE on success.
		LockAdView.setAdStatus(adView, 99);
		// A new wrapper and banner are made on every message, replacing the previous field values.
		adView.shallWeView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_ad_shall_we_view, null);
		adView.shallWeBanner = new ShallWeAdScrollBanner(adView.getContext());

		LinearLayout bannerView = adView.shallWeBanner.showScrollBanner(new ScrollBannerListener(this));
		if (bannerView != null) {
			((ScrollView) adView.shallWeView.findViewById(com.fennera.sdk.R.id.scrollView)).addView(bannerView);
			adView.addView(adView.shallWeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		} else {
			LockAdView.loadNextAd(adView, false);
		}
	}
}
