/*
 * Runs on its own thread to download the Fennera item's logo and main image. It posts
 * FenneraShowRunnable when both arrive and FenneraLoadFailRunnable otherwise.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;

import com.telredex.packet.pts.FenneraAdItem;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.util.ImageManager3;

class FenneraImageLoadRunnable implements Runnable {
    final FenneraAdCallback callback;
    final FenneraAdItem item;
    final String url;

    FenneraImageLoadRunnable(FenneraAdCallback callback, FenneraAdItem item, String url) {
        this.callback = callback;
        this.item = item;
        this.url = url;
    }

    @Override
    public void run() {
        // The logo field is a file name joined to a fixed image base URL.
        String iconUrl = "http://img.fennera.net/ad/imgfile/" + item.logo;
        Bitmap icon = ImageManager3.getInstance(callback.adView.getContext()).getBitmap(iconUrl);
        Bitmap desc = ImageManager3.getInstance(callback.adView.getContext()).getBitmap(url);
        // Both images are required, unlike ChargeAdLoader, which accepts either one.
        if (desc != null && icon != null) {
            callback.adView.post(new FenneraShowRunnable(this, icon, desc));
        } else {
            callback.adView.post(new FenneraLoadFailRunnable(this));
        }
        // The receive time is saved whichever runnable was posted.
        PrefStore.save(callback.adView.getContext(), "pref_key_long_last_charge_ad_received"
            , Calendar.getInstance().getTimeInMillis());
    }
}
