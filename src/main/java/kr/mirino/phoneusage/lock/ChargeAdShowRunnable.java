/*
 * Shows, on the UI thread, a charge campaign that ChargeAdLoader chose. It hides other ad kinds
 * and fills one inflated layout with the images and the ViewDesc text. It then wires
 * ChargeAdClickListener to the landing URL, reports the ad to LockAdView's listener and stamps the
 * time the ad was received.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class ChargeAdShowRunnable implements Runnable {
    final ChargeAdLoader loader;
    final String landingUrl;
    final Bitmap desc;
    final Bitmap icon;
    final LockAdView.CampaignResponse.CampaignItem item;

    ChargeAdShowRunnable(ChargeAdLoader loader, String landingUrl, Bitmap desc, Bitmap icon, LockAdView.CampaignResponse.CampaignItem item) {
        this.loader = loader;
        this.landingUrl = landingUrl;
        this.desc = desc;
        this.icon = icon;
        this.item = item;
    }

    @Override
    public void run() {
        loader.adView.removeAdViewsExcept(LockAdView.KIND_FOCUSM);

        // The layout is inflated and attached once, then reused for every later charge ad.
        if (loader.adView.focusmAdView == null) {
            loader.adView.focusmAdView = LayoutInflater.from(loader.adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
            loader.adView.addView(loader.adView.focusmAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // The tag carries the landing URL to ChargeAdClickListener; each show replaces the old
        // click listener with a new one.
        loader.adView.focusmAdView.setTag(landingUrl);
        loader.adView.focusmAdView.setOnClickListener(new ChargeAdClickListener(this));

        ((ImageView) (loader.adView.focusmAdView.findViewById(R.id.img_desc))).setImageBitmap(desc);
        ((ImageView) (loader.adView.focusmAdView.findViewById(R.id.img_icon))).setImageBitmap(icon);
        ((TextView) (loader.adView.focusmAdView.findViewById(R.id.txt_title))).setText(item.ViewDesc);

        // Either bitmap may be null, because ChargeAdLoader needs only one; a null bitmap leaves
        // that ImageView empty.
        if (loader.adView.adListener != null) {
            loader.adView.adListener.onReceivedAd(true, loader.adView.adSequence[loader.adView.adSequenceIndex]);
            loader.adView.setVisibility(View.VISIBLE);
        }

        PrefStore.save(loader.adView.getContext(), "pref_key_long_last_charge_ad_received"
                , Calendar.getInstance().getTimeInMillis());

        loader.adView.postInvalidate();
        // adLoadCount is reset after a successful show, as CaulyNativeShowRunnable also does.
        loader.adView.adLoadCount = 0;
    }
}
