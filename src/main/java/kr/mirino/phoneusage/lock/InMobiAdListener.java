/*
 * InMobi native ad listener. A failed load posts InMobiFailRunnable. On success it detaches any
 * existing inmobiView, marks the InMobi kind and binds the native ad to that view. It parses the
 * ad content with Gson into adView.inmobiAdItem, fills the title, button, icon and screenshot,
 * re-adds the view and sets a click listener. The refresh is rescheduled and the receive time
 * saved whether or not the fill succeeded.
 */
package kr.mirino.phoneusage.lock;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telredex.packet.pts.InmobiNativeAdItem;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.util.ImageManager3;

import org.json.JSONObject;

class InMobiAdListener implements InMobiNative.NativeAdListener {
	final LockAdView adView;

	InMobiAdListener(LockAdView lockAdView) {
		adView = lockAdView;
	}

	public void onAdDismissed(InMobiNative nativeAd) {
	}

	public void onAdDisplayed(InMobiNative nativeAd) {
	}

	public void onAdLoadFailed(InMobiNative nativeAd, InMobiAdRequestStatus status) {
		adView.post(new InMobiFailRunnable(this));
	}

	public void onAdLoadSucceeded(InMobiNative nativeAd) {
		// Detached first because it is added back below; adding a view that still has a parent
		// throws.
		if (adView.inmobiView != null) {
			adView.removeView(adView.inmobiView);
		}
		LockAdView.setAdStatus(adView, LockAdView.KIND_INMOBI);
		
		try {
			// Nothing here creates inmobiView; when it is null, no view is filled or added.
			InMobiNative.bind(adView.inmobiView, nativeAd);
			
			// Content that is not a JSON object throws here and ends the fill through the catch
			// below.
			JSONObject adObject = new JSONObject((String) nativeAd.getAdContent());
			
			Gson gson = new Gson();
			
			// The same content string is mapped onto InmobiNativeAdItem and kept on adView.
			adView.inmobiAdItem = gson.fromJson((String)nativeAd.getAdContent(), InmobiNativeAdItem.class);
			
			if(adView.inmobiAdItem != null) {
				if(adView.inmobiView != null) {
					ImageView img_desc = (ImageView)adView.inmobiView.findViewById(R.id.img_desc);
					ImageView img_icon = (ImageView)adView.inmobiView.findViewById(R.id.img_icon);
					
					TextView btn_download = (TextView)adView.inmobiView.findViewById(R.id.btn_download);
					btn_download.setText(R.string.goto_direct);
					
					TextView txt_title = (TextView)adView.inmobiView.findViewById(R.id.txt_title);
					txt_title.setText(adView.inmobiAdItem.title);

					ImageManager3.getInstance(adView.getContext()).displayImage(adView.inmobiAdItem.icon.url, img_icon);
					ImageManager3.getInstance(adView.getContext()).displayImage(adView.inmobiAdItem.screenshots.url, img_desc);
					
					adView.addView(adView.inmobiView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					
					// The listener keeps nativeAd so the click can be reported to InMobi.
					adView.inmobiView.setOnClickListener(new InMobiClickListener(this, nativeAd));
				}
			}
			
		} catch (Exception e) {

		}

		// Placed after the try, so this runs even when binding or filling failed.
		adView.cancelRefresh();
		adView.scheduleRefresh(2000);
		PrefStore.save(adView.getContext(),"pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
	}

	public void onUserLeftApplication(InMobiNative nativeAd) {
	}
}
