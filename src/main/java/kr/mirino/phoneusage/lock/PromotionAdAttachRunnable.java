/*
 * Last step of the promotion ad chain, posted after PromotionAdBindRunnable has filled
 * solbedorView. It adds that view full size to the ad view and reports the kind at the current
 * sequence position to the listener. It then saves the receive time, resets the load counter and
 * wires clicks to the promoAd link.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class PromotionAdAttachRunnable implements Runnable {
	final PromotionAdBindRunnable parent;

	PromotionAdAttachRunnable(PromotionAdBindRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.adView.addView(parent.parent.adView.solbedorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (parent.parent.adView.adListener != null) {
			parent.parent.adView.adListener.onReceivedAd(true, parent.parent.adView.adSequence[parent.parent.adView.adSequenceIndex]);
			parent.parent.adView.setVisibility(View.VISIBLE);
		}
		PrefStore.save(parent.parent.adView.getContext(), "pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());	//. 광고 가져온 시간 저장
		parent.parent.adView.postInvalidate();
		// The load counter is reset only when an ad was actually attached.
		parent.parent.adView.adLoadCount = 0;
		// PromotionAdClickListener reads this tag as the link to open.
		parent.parent.adView.solbedorView.setTag(parent.parent.adView.promoAd.Link);
		parent.parent.adView.solbedorView.setOnClickListener(new PromotionAdClickListener(this));
	}
}
