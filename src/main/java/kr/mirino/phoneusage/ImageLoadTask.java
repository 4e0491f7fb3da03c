/*
 * Fetches the banner image on a background thread through ImageManager3 and shows it in the
 * banner's imageView. onPreExecute swaps the image for the progress bar, and onPostExecute swaps
 * them back after setting a click-reaction drawable.
 */
package kr.mirino.phoneusage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import java.net.URLEncoder;

import org.apache.commons.io.FilenameUtils;

import kr.mirino.phoneusage.datastore.util.ImageManager3;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    final AdBannerView banner;
    final String url;

    ImageLoadTask(AdBannerView banner, String url) {
        this.banner = banner;
        this.url = url;
    }

    protected Bitmap loadBitmap(Void... params) {
        Bitmap bitmap = null;
        String imgUrl = null;
        // For example, img/a b+c.jpg becomes img/a%20b%2Bc.jpg. URLEncoder turns the space into +
        // and the literal + into %2B, so the replace only touches spaces.
        try {
            // Only the file name part is encoded, with spaces as %20
            imgUrl = FilenameUtils.getFullPath(url) + URLEncoder.encode(FilenameUtils.getName(url), "utf-8").replace("+", "%20");
        } catch (Exception e) {
            // An encoding failure returns null without calling ImageManager3.
            return bitmap;
        }

        bitmap = ImageManager3.getInstance(banner.mContext).getBitmap(imgUrl);

        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        banner.imageView.setImageDrawable(ViewStateDrawables.makeClickReactionDrawable(new BitmapDrawable(banner.getResources(), bitmap)));
        banner.progressBar.setVisibility(View.GONE);
        banner.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return loadBitmap(voids);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        banner.imageView.setVisibility(View.GONE);
        banner.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }
}
