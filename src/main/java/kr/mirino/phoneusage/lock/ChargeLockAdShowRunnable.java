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
	final ChargeLockAdLoader listener;

	/**
	 * The argument order is image then icon; the loader passes the background bitmap first, then
	 * the app bitmap.
	 */
	ChargeLockAdShowRunnable(ChargeLockAdLoader chargeLockAdLoader, ChargeLockItem chargeLockItem, Bitmap image, Bitmap icon) {
		listener = chargeLockAdLoader;
		item = chargeLockItem;
		iconBitmap = icon;
		imageBitmap = image;
	}

	public void run() {
		LockAdView.setAdStatus(listener.adView, LockAdView.KIND_PTS);
		// Inflated and attached once, then reused for later items.
		if (listener.adView.ptsAdView == null) {
			listener.adView.ptsAdView = LayoutInflater.from(listener.adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
			listener.adView.addView(listener.adView.ptsAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		// Both known ad types get the same button text; any other type keeps the previous text.
		if (item.ad_type == 0) {
			((TextView) listener.adView.ptsAdView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
		} else if (item.ad_type == 1) {
			((TextView) listener.adView.ptsAdView.findViewById(R.id.btn_download)).setText(R.string.goto_direct);
		}
		// The link travels in the view tag, and the click listener reads it back as a String.
		listener.adView.ptsAdView.setTag(item.link);
		listener.adView.ptsAdView.setOnClickListener(new ChargeLockClickListener(this));
		((ImageView) listener.adView.ptsAdView.findViewById(R.id.img_desc)).setImageBitmap(imageBitmap);
		((ImageView) listener.adView.ptsAdView.findViewById(R.id.img_icon)).setImageBitmap(iconBitmap);
		((TextView) listener.adView.ptsAdView.findViewById(R.id.txt_title)).setText(item.title);
		if (listener.adView.adListener != null) {
			listener.adView.adListener.onReceivedAd(true, listener.adView.adSequence[listener.adView.adSequenceIndex]);
			listener.adView.setVisibility(View.VISIBLE);
		}
		// Saves the receive time in epoch milliseconds, then redraws and resets the load count.
		PrefStore.save(listener.adView.getContext(),"pref_key_long_last_charge_ad_received", Calendar.getInstance().getTimeInMillis());
		listener.adView.postInvalidate();
		listener.adView.adLoadCount = 0;
	}
}
