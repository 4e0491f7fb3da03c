/*
 * Fetches a remote list of house banners, caches it and its icons in private preferences and
 * files, and inserts one banner view into a given layout. The first update per instance requests
 * the list when the cache is missing or over an hour old. BannerListHandler then saves it and
 * calls downloadImages, whose handlers save the icons and call addBanner when done. addBanner
 * picks a banner by inverse weight and builds its view. The preferences data_v2, has_icon and
 * last_update are the state shared with the handlers.
 */
package kr.mirino.phoneusage.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import demo.galmoori.datausage.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;

public class BannerManager {
    private LinearLayout container;
    private long lastUpdateTime;
    private int bannerIndex;

    SharedPreferences prefs;
    FragmentSupportActivity activity;

    private boolean checked = false;

    public BannerManager(FragmentActivity activity, LinearLayout container) {
        // The cast throws ClassCastException unless the activity is a FragmentSupportActivity.
        this.activity= (FragmentSupportActivity) activity;
        this.container = container;
        // The preferences file is named after this class, and getTitle relies on the same name to
        // read data_v2 statically.
        prefs = this.activity.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);

        AppUtils.log("houseads 0");
    }

    public void update(String tag) {
        AppUtils.log("HouseAds update trial");

        AppUtils.log("houseads 1");
        // After the first call, update never checks the server again; it only shows the cached
        // banner.
        if(checked) {
            AppUtils.log("HouseAds already checked");
            AppUtils.log("adaddView update1");

            lastUpdateTime = System.currentTimeMillis();
            addBanner(tag);
        } else {
            checked = true;

            try {
                if (isUpdateNeeded()) {
                    AppUtils.log("HouseAds ACTUAL UPDATE");

                    downloadBannerList();
                }

                AppUtils.log("adaddView update2");
                // This runs right after the request is sent, so it shows the previously cached
                // banner, if any; the new list appears through the image handler.
                addBanner(tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached title for packageName, not_found when no item matches, and exception when
     * the cache is missing or cannot be parsed.
     */
    public static String getTitle(Context context, String packageName) {
        String title = "exception";
        try {
            SharedPreferences prefs  = context.getSharedPreferences(BannerManager.class.getSimpleName(), 0);
            Gson g = new Gson();
            BannerList bannerList = g.fromJson(prefs.getString("data_v2", ""), BannerList.class);
            for(BannerItem item : bannerList.banners) {
                if(item.packageName.equals(packageName)) {
                    return item.title;
                }

            }
            return "not_found";
        } catch (Exception e) {
        }
        return title;
    }

    void addBanner(String tag) {
        AppUtils.log("HouseAds addView");
        long lastTime = prefs.getLong("last_update", 0);
        // A zero last_update means no list was ever saved, so nothing is shown.
        if(lastTime == 0) {
            AppUtils.log("HouseAds addView1");
        } else {
            if (hasCachedBanners()) {
                try {
                    Gson g = new Gson();
                    BannerList bannerList = g.fromJson(prefs.getString("data_v2", ""), BannerList.class);
                    AppUtils.log("HouseAds addView2 tag " + tag + " " + bannerList);
                    // Other tags reuse bannerIndex from the previous pick and keep the same
                    // banner; it starts at 0.
                    if (tag.equals("onResume") || tag.equals("new")) {
                        bannerIndex = pickWeightedIndex(bannerList);
                    }
                    BannerItem b = bannerList.banners.get(bannerIndex);
                    AppUtils.log("HouseAds addView2 banner " + b.title);

                    final Bitmap icon = getIcon(bannerIndex);
                    AppUtils.log("HouseAds addView2 icon " + icon);

                    addBannerView(icon, b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppUtils.log("HouseAds addView3");
        }
    }

    // Lower weight values give a banner a higher chance of being picked.
    private Integer pickWeightedIndex(BannerList bannerList) {
        // Only the first five banners are candidates, matching the five icons that downloadImages
        // saves.
        int max = 5;
        int l = Math.min(max, bannerList.banners.size());

        if(!bannerList.active) {
        }
        int[] weights = new int[l];
        int weightTotal =0 ;

        for(int i=0 ; i<l ; i++) {
            final BannerItem banner = bannerList.banners.get(i);
            // This is integer division: weights 1, 2 and 4 give 1000, 500 and 250, for a total of
            // 1750. A weight of 0 throws ArithmeticException, and a weight above 1000 gives 0 and
            // never wins.
            weights[i] = 1000/banner.weight;
            weightTotal += weights[i];

            AppUtils.log("getBannerPos weigt " + weights[i] + " banner.weight " + banner.weight);
        }

        // nextInt needs a positive total, so an empty list or all-zero computed weights throw
        // here.
        int rand = new Random().nextInt(weightTotal);

        int count = 0;
        for(int i=0;i<weights.length;i++) {
            count += weights[i];

            AppUtils.log("getBannerPos " + count + " > " + rand +" ? " + weightTotal  + " " + (count>rand) + " weight[i] " + weights[i]);
            // With rand 1200 and weights 1000, 500 and 250, the running count first exceeds rand
            // at 1500, so index 1 is returned.
            if(count>rand) {
                return i;
            }
        }

        return 0;
    }

    private String[] downloadBannerList() {
        AppUtils.log("downloadUpdate 1");
        // The path ends with the locale, with its underscores turned into hyphens, followed by
        // this app's package name.
        String url = "http://api.appcatalog.example/2/banner/list/" +
                activity.getResources().getConfiguration().locale.toString().replace("_", "-") + "/"
                + activity.getPackageName();
        AppUtils.log("downloadUpdate 2");

                        AsyncHttpClient client = new AsyncHttpClient();
                        if (System.getProperty("http.proxyHost") != null)
                            client.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
                        client.get(url, new BannerListHandler(this));

                        AppUtils.log("downloadUpdate 11");
        AppUtils.log("downloadUpdate downlaodu " + url);
        // The request is asynchronous and its result only reaches BannerListHandler, so the return
        // value is always null.
        return null;
    }

    /**
     * This flag is shared by all image handlers and is never set back to true here.
     */
    boolean iconsSaved = true;
    int downloadCount = 0;
    protected void downloadImages(BannerList list) {
        // At most five images are fetched, stored as icon_0 to icon_4. Each handler is told the
        // batch size so that the last index can finish the batch.
        final int l = Math.min(5, list.banners.size());

        for (int i = 0; i < l; i++) {
            final BannerItem app = list.banners.get(i);

            AsyncHttpClient client = new AsyncHttpClient();
            if (System.getProperty("http.proxyHost") != null)
                client.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
            client.get(app.imageUrl, new BannerImageHandler(this, new String[]{"image/png", "image/jpeg"}, i, l));
        }
    }

    public Bitmap getIcon(int i) {
        try {
            FileInputStream in = activity.openFileInput("icon_" + i);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing icon file clears has_icon, so hasCachedBanners turns false and the next
            // first update requests the list again.
            prefs.edit().putBoolean("has_icon", false).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected boolean saveFile( String filename, byte[] bytes) {
        boolean r = false;
        try {
            FileOutputStream out = activity.openFileOutput(filename, Context.MODE_PRIVATE);
            out.write(bytes);
            out.close();
            r = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return r;
    }

    private boolean isUpdateNeeded() {
        final long last_update = prefs.getLong("last_update", 0);

        // Refresh when nothing was saved, when the cache is incomplete, or when the last saved
        // change is over an hour old.
        return last_update == 0 || !hasCachedBanners() || ((last_update + DateUtils.HOUR_IN_MILLIS) < System.currentTimeMillis());
    }

    private boolean hasCachedBanners() {
        return prefs.getBoolean("has_icon", false) && !TextUtils.isEmpty(prefs.getString("data_v2", ""));
    }

    private void addBannerView( Bitmap icon, BannerItem app) {
        AppUtils.log("houseads 3");
        // The tag guards against adding a second banner to the container; once the banner is
        // present, later calls change nothing.
        if (container.findViewWithTag("mirinoApps")!=null) {
            AppUtils.log("houseads 4");
            return ;
        } else {
            AppUtils.log("houseads 5");

            LayoutInflater inflater = LayoutInflater.from(activity);
            View adv_view = inflater.inflate(R.layout.mirino_apps, null);
            adv_view.setTag("mirinoApps");

            int adjustHeight = 30;

            View topLine = new View(activity);
            // This adds a spacer 1 pixel wide and 15 pixels high above the banner.
            topLine.setLayoutParams(new LinearLayout.LayoutParams(1, adjustHeight/2));
            container.addView(topLine);

            container.addView(adv_view);

            if (icon != null) {
                ImageView icon_iv = (ImageView) adv_view.findViewById(R.id.icon);
                icon_iv.setImageBitmap(icon);
            }

            SpannableStringBuilder sb = new SpannableStringBuilder(app.title);
            TextView title = (TextView) adv_view.findViewById(R.id.title);
            title.setText(sb);

            TextView description = (TextView) adv_view.findViewById(R.id.description);
            // Turns literal backslash-n sequences in the server text into real line breaks.
            description.setText(app.description.replace("\\n", "\n"));
            adv_view.setOnClickListener(new BannerClickListener(this, app));
        }
    }


}
