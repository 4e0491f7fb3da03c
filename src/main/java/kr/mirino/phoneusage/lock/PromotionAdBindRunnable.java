/*
 * Runs on the ad view with a parsed promotion response. It removes the old promotion view and the
 * other kinds of ad views, then picks one list entry at random as promoAd and inflates a new ad
 * layout. When the large image loads, it fills the layout and posts PromotionAdAttachRunnable to
 * attach it. An empty list or a missing large image makes the view try its next ad instead.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Random;

import kr.mirino.phoneusage.datastore.util.ImageManager3;

class PromotionAdBindRunnable implements Runnable {
	final PromotionAdListFetcher parent;
	final LockAdView.PromoResponse response;

	PromotionAdBindRunnable(PromotionAdListFetcher parent, LockAdView.PromoResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		if (parent.adView.solbedorView != null) {
			parent.adView.removeView(parent.adView.solbedorView);
		}
		// Other kinds of ad views are cleared whether or not an old promotion view existed.
		parent.adView.removeAdViewsExcept(LockAdView.KIND_PROMOTION);
		if (response.List.length == 0) {
			parent.adView.tryNextAd(false);
			// Returning here keeps an empty list from reaching the inflate and image steps.
			return;
		} else {
			Random r = new Random();
			int idx = 0;
			if (response.List.length != 0) {
				// A 5-entry list gives idx 0 to 4.
				idx = r.nextInt(response.List.length);
				parent.adView.promoAd = response.List[idx];
			}
		}
		// Inflated before the image check, so after a failed image solbedorView holds this new,
		// unattached layout.
		parent.adView.solbedorView = LayoutInflater.from(parent.adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
		final Bitmap bmpDesc = ImageManager3.getInstance(parent.adView.getContext()).getBitmap(parent.adView.promoAd.LImage);
		final Bitmap bmpIcon = ImageManager3.getInstance(parent.adView.getContext()).getBitmap(parent.adView.promoAd.SImage);
		if (bmpDesc != null) {
			((ImageView) parent.adView.solbedorView.findViewById(R.id.img_desc)).setImageBitmap(bmpDesc);
			((ImageView) parent.adView.solbedorView.findViewById(R.id.img_icon)).setImageBitmap(bmpIcon);
			((TextView) parent.adView.solbedorView.findViewById(R.id.txt_title)).setText(Html.fromHtml(parent.adView.promoAd.ContentTitle));
			((TextView) parent.adView.solbedorView.findViewById(R.id.btn_download)).setText(parent.adView.getContext().getString(R.string.goto_direct));
			// Attaching is posted as a separate step.
			parent.adView.post(new PromotionAdAttachRunnable(this));
		} else {
			parent.adView.post(new PromotionAdFailRunnable(this));
		}
	}
}
