/*
 * Posted to the ad view with images already loaded for the chosen campaign ad. It swaps any
 * previous campaign view for a newly inflated ad layout and fills it with the large image, the
 * icon, the HTML title and the button label. It then adds the layout full size and reports the ad
 * to the listener. Finally it records the receive time, resets the load counter and makes the
 * layout open the ad's link on click.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class CampaignAdBindRunnable implements Runnable {
	final CampaignAdListFetcher parent;
	final Bitmap smallImage;
	final Bitmap largeImage;

	CampaignAdBindRunnable(CampaignAdListFetcher parent, Bitmap bmpLarge, Bitmap bmpSmall) {
		this.parent = parent;
		this.largeImage = bmpLarge;
		this.smallImage = bmpSmall;
	}

	@Override
	public void run() {
		// A campaign view left from an earlier ad is detached before a new one is built, and only
		// in that case are the other ad views removed.
		if (parent.adView.tenCpcView != null) {
			parent.adView.removeView(parent.adView.tenCpcView);
			parent.adView.removeAdViewsExcept(LockAdView.KIND_CPC);
		}
		// Inflated without a parent; full-size layout params are given when it is added below.
		parent.adView.tenCpcView = LayoutInflater.from(parent.adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
		((ImageView) parent.adView.tenCpcView.findViewById(R.id.img_desc)).setImageBitmap(largeImage);
		((ImageView) parent.adView.tenCpcView.findViewById(R.id.img_icon)).setImageBitmap(smallImage);
		((TextView) parent.adView.tenCpcView.findViewById(R.id.txt_title)).setText(Html.fromHtml(parent.adView.promoAd.ContentTitle));
		((TextView) parent.adView.tenCpcView.findViewById(R.id.btn_download)).setText(parent.adView.getContext().getString(R.string.goto_direct));
		parent.adView.addView(parent.adView.tenCpcView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (parent.adView.adListener != null) {
			// Reports the kind at the current sequence position; the view is made visible only
			// when a listener is set.
			parent.adView.adListener.onReceivedAd(true, parent.adView.adSequence[parent.adView.adSequenceIndex]);
			parent.adView.setVisibility(View.VISIBLE);
		}
		PrefStore.save(parent.adView.getContext(), "pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
		parent.adView.postInvalidate();
		// The load counter is reset only after an ad has actually been shown.
		parent.adView.adLoadCount = 0;
		// The link rides on the view tag and is read back by CampaignAdClickListener.
		parent.adView.tenCpcView.setTag(parent.adView.promoAd.Link);
		parent.adView.tenCpcView.setOnClickListener(new CampaignAdClickListener(this));
	}
}
