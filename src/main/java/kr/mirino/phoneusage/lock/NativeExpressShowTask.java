/*
 * Runnable that shows a loaded AdMob native express view inside the lock ad view, or falls back to
 * the next ad when none is held. It clears other kinds of ad views and detaches the express view
 * so it can be added again. It tells the listener about the current sequence entry, records the
 * receive time in PrefStore and routes clicks through AdClickForwarder.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import kr.mirino.phoneusage.PrefStore;

import java.util.Calendar;

class NativeExpressShowTask implements Runnable {

	final AdMobNativeExpressListener parent;

	NativeExpressShowTask(AdMobNativeExpressListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {

		if (parent.lockAdView.admobNativeExpressView != null) {
			parent.lockAdView.removeAdViewsExcept(LockAdView.KIND_ADMOB_NATIVE);
		}

		// Detaching first means addView below never gets a child that already has a parent, which
		// Android rejects.
		if (parent.lockAdView.admobNativeExpressView != null) {
			parent.lockAdView.removeView(parent.lockAdView.admobNativeExpressView);
		}

		if (parent.lockAdView.admobNativeExpressView == null) {
			parent.lockAdView.loadNextAd(false);
		} else {
			if (parent.lockAdView.adListener != null) {
				parent.lockAdView.adListener.onReceivedAd(true, parent.lockAdView.adSequence[parent.lockAdView.adSequenceIndex]);
				parent.lockAdView.setVisibility(View.VISIBLE);
				parent.lockAdView.admobNativeExpressView.setVisibility(View.VISIBLE);
			}

			PrefStore.save(parent.lockAdView.getContext(), "pref_key_long_last_charge_ad_received",
					Calendar.getInstance().getTimeInMillis());

			parent.lockAdView.admobNativeExpressView.setOnClickListener(new AdClickForwarder(this));

			// A successful show resets the load counter.
			parent.lockAdView.adLoadCount = 0;
			LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			parent.lockAdView.addView(parent.lockAdView.admobNativeExpressView, adParams);
			parent.lockAdView.postInvalidate();
		}
	}
}
