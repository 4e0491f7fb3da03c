/*
 * Runs on the view's thread to show one house item chosen by ChargeLockAdLoader. It marks the PTS
 * kind as active and inflates the PTS layout on first use, reusing it after that. It fills in the
 * button label, both images and the title, and stores the item's link on the view for
 * ChargeLockClickListener. It then notifies the ad listener with the current sequence entry,
 * records the receive time in preferences and resets the load counter.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telredex.packet.pts.ChargeLockItem;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

/**
 * Fills the PTS view with a house item. Either bitmap may be null, since the loader requires
 * only one, and a null bitmap clears its ImageView.
 */
class ChargeLockAdShowRunnable implements Runnable {
	final ChargeLockItem item;
	final Bitmap imageBitmap;
	final Bitmap iconBitmap;
	final ChargeLockAdLoader loader;

	/**
	 * Arguments come as (image, icon). The loader passes the background bitmap first and the app
	 * icon second.
	 */
	ChargeLockAdShowRunnable(ChargeLockAdLoader chargeLockAdLoader, ChargeLockItem chargeLockItem, Bitmap image, Bitmap icon) {
		loader = chargeLockAdLoader;
		item = chargeLockItem;
		iconBitmap = icon;
		imageBitmap = image;
	}

	public void run() {
		LockAdView.setAdStatus(loader.adView, LockAdView.KIND_PTS);
		// The view is added to the parent only once; later items rewrite the same view.
		if (loader.adView.ptsAdView == null) {
			loader.adView.ptsAdView = LayoutInflater.from(loader.adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
			loader.adView.addView(loader.adView.ptsAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		// ad_type 0 and 1 get the same label; any other value leaves the button text as it was.
		if (item.ad_type == 0) {
			((TextView) loader.adView.ptsAdView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
		} else if (item.ad_type == 1) {
			((TextView) loader.adView.ptsAdView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
		}
		// The link rides on the view tag and is read back as a String on click.
		loader.adView.ptsAdView.setTag(item.link);
		loader.adView.ptsAdView.setOnClickListener(new ChargeLockClickListener(this));
		((ImageView) loader.adView.ptsAdView.findViewById(R.id.img_desc)).setImageBitmap(imageBitmap);
		((ImageView) loader.adView.ptsAdView.findViewById(R.id.img_icon)).setImageBitmap(iconBitmap);
		((TextView) loader.adView.ptsAdView.findViewById(R.id.txt_title)).setText(item.title);
		if (loader.adView.adListener != null) {
			loader.adView.adListener.onReceivedAd(true, loader.adView.adSequence[loader.adView.adSequenceIndex]);
			loader.adView.setVisibility(View.VISIBLE);
		}
		// Stored in milliseconds since the epoch, under the same key the Facebook and InMobi
		// listeners write.
		PrefStore.save(loader.adView.getContext(),"pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
		loader.adView.postInvalidate();
		loader.adView.adLoadCount = 0;
	}
}
