/*
 * Receives TNK native ad callbacks for the lock ad view. On load it removes other ad kinds and
 * inflates and adds the ad layout once. It then fills the icon, description and cover image,
 * attaches the item, records the receive time and restarts the refresh timer. Clicks go to the
 * owner's listener, and failures move on to the next ad.
 */
package kr.mirino.phoneusage.lock;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tnkfactory.ad.NativeAdItem;
import com.tnkfactory.ad.NativeAdListener;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;

import java.util.Calendar;

class TnkNativeAdListener implements NativeAdListener {

	final TnkAdLoadHandler handler;

	TnkNativeAdListener(TnkAdLoadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onLoad(NativeAdItem adItem) {

		handler.owner.removeAdViewsExcept(LockAdView.KIND_TNK);

		// The inflated layout is kept in tnkAdView and reused on later loads, so it is added to
		// the owner only once.
		if (handler.owner.tnkAdView == null) {
			handler.owner.tnkAdView = LayoutInflater.from(handler.owner.getContext()).inflate(R.layout.view_lock_ad_view, null);

			LayoutParams adParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			handler.owner.addView(handler.owner.tnkAdView, adParams);
		}

		((ImageView) handler.owner.tnkAdView.findViewById(R.id.img_icon)).setImageBitmap(adItem.getIconImage());
		((TextView) handler.owner.tnkAdView.findViewById(R.id.txt_title)).setText(adItem.getDescription());
		((ImageView) handler.owner.tnkAdView.findViewById(R.id.img_desc)).setImageBitmap(adItem.getCoverImage());

		adItem.attachLayout((ViewGroup) handler.owner.tnkAdView);
		handler.owner.tnkAdItem = adItem;
		PrefStore.save(handler.owner.getContext(), "pref_key_long_last_charge_ad_received",
				Calendar.getInstance().getTimeInMillis());

		// Cancelling first leaves a single pending refresh; a new one is then scheduled with 300,
		// in whatever unit scheduleRefresh uses.
		handler.owner.cancelRefresh();

		handler.owner.scheduleRefresh(300);
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onClick() {
		if (handler.owner.adListener != null) {
			handler.owner.adListener.onAdClicked();
		}
	}

	@Override
	public void onFailure(int errorCode) {
		handler.owner.loadNextAd(false);
	}

}
