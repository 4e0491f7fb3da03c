/*
 * Puts a loaded Fennera ad on screen on the UI thread. It fills the fenneraView inflated by
 * FenneraAdCallback with the icon, the main image and a title, then reports the ad with the main
 * image's size. Finally it attaches the view and wires FenneraClickListener.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

class FenneraShowRunnable implements Runnable {
    final FenneraImageLoadRunnable loadRunnable;
    final Bitmap icon;
    final Bitmap desc;

    FenneraShowRunnable(FenneraImageLoadRunnable loadRunnable, Bitmap icon, Bitmap desc) {
        this.loadRunnable = loadRunnable;
        this.icon = icon;
        this.desc = desc;
    }

    @Override
    public void run() {
        loadRunnable.callback.adView.removeAdViewsExcept(LockAdView.KIND_FENNERA);

        ((ImageView) (loadRunnable.callback.adView.fenneraView.findViewById(R.id.img_icon))).setImageBitmap(icon);
        ((ImageView) (loadRunnable.callback.adView.fenneraView.findViewById(R.id.img_desc))).setImageBitmap(desc);
        TextView title = ((TextView) loadRunnable.callback.adView.fenneraView.findViewById(R.id.txt_title));
        // desc takes priority over site_desc4; if both are null, the title keeps the layout's own
        // text.
        if (loadRunnable.item.desc != null) {
            title.setText(loadRunnable.item.desc);
        } else if (loadRunnable.item.site_desc4 != null) {
            title.setText(loadRunnable.item.site_desc4);
        }

        loadRunnable.callback.adView.setVisibility(View.VISIBLE);

        if (loadRunnable.callback.adView.adListener != null) {
            // desc is non-null, because FenneraImageLoadRunnable posts this only when both images
            // loaded.
            loadRunnable.callback.adView.adListener.onReceivedAd(true
                    , loadRunnable.callback.adView.adSequence[loadRunnable.callback.adView.adSequenceIndex], desc.getWidth(), desc.getHeight());
        }

        // The view has no parent yet, since FenneraAdCallback inflates a new one for every data
        // result.
        loadRunnable.callback.adView.addView(loadRunnable.callback.adView.fenneraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        loadRunnable.callback.adView.fenneraView.setOnClickListener(new FenneraClickListener(this));
    }
}
