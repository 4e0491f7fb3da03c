/*
 * Receives Fennera SDK results for LockAdView and decides the next step. Loaded data is parsed for
 * its first item, a fresh layout is inflated and an image URL is picked. Image loading then runs
 * on a new thread through FenneraImageLoadRunnable. A reported failure, zero length, a missing
 * image or a JSON error each posts a runnable that calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.telredex.packet.pts.FenneraAdItem;
import com.fennera.sdk.callback.iFenneraAdCallback;

import demo.galmoori.datausage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FenneraAdCallback implements iFenneraAdCallback {
    final LockAdView adView;

    FenneraAdCallback(LockAdView adView) {
        this.adView = adView;
    }

    /**
     * Info results need no action; only the data and failure callbacks move the flow on.
     */
    @Override
    public void onLoadedFenneraAdInfo(String s, boolean b) {
    }

    @Override
    public void onFailedFenneraAdInfo(String s, int i, boolean b) {
        adView.post(new FenneraFailRunnable(this));
    }

    @Override
    public void onLoadedFenneraAdData(JSONObject jsonObject) {
        try {
            // Expects a "client" array whose first object holds a "data" array and a "length"
            // count; a missing key throws JSONException.
            JSONObject client = jsonObject.getJSONArray("client").getJSONObject(0);
            JSONArray items = client.getJSONArray("data");
            int length = client.getInt("length");

            // The choice rests on "length", not on the size of "data".
            if (length > 0) {
                Gson gson = new Gson();
                FenneraAdItem[] data = gson.fromJson(items.toString(), FenneraAdItem[].class);

                if (data != null && data.length > 0) {
                    // The old view is detached and replaced by a newly inflated one with no
                    // parent, which FenneraShowRunnable attaches later.
                    if (adView.fenneraView != null) {
                        adView.removeView(adView.fenneraView);
                        adView.fenneraView = null;
                    }

                    if (adView.fenneraView == null) {
                        adView.fenneraView = LayoutInflater.from(adView.getContext()).inflate(R.layout.view_lock_ad_view, null);
                    }

                    FenneraAdItem item = data[0];

                    String url = null;
                    // An empty or null pcode selects mimg_300_250; otherwise img is used.
                    if (TextUtils.isEmpty(item.pcode)) {
                        url = item.mimg_300_250;
                    } else {
                        url = item.img;
                    }

                    // A substring test, so "a.jpg?v=2" also passes; the download runs on its own
                    // thread, off this callback.
                    if (url != null && (url.contains(".png") || url.contains(".jpg") || url.contains(".gif"))) {
                        Thread thread = new Thread(new FenneraImageLoadRunnable(this, item, url));
                        thread.start();
                    } else {
                        adView.post(new FenneraNoImageRunnable(this));
                    }
                }
            } else {
                adView.post(new FenneraNoDataRunnable(this));
            }
        } catch (JSONException e) {
            adView.post(new FenneraParseErrorRunnable(this));
            e.printStackTrace();
        }
    }
}
