/*
 * Builds an ad banner in one of two modes, picking the ending or popup layout and sizing its frame
 * to 9:16. Each load method first tries a bitmap cached in the cache dir together with a stored
 * click URL. Otherwise it hands a stored image URL to ImageLoadTask, which fills the shared
 * imageView and progressBar fields from the background. Clicks go through separate listener
 * classes that read this view's mContext and listener fields.
 */
package kr.mirino.phoneusage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import demo.galmoori.datausage.R;

import java.io.File;

import kr.mirino.phoneusage.datastore.util.ImageManager3;

public class AdBannerView extends FrameLayout {
    /**
     * Flag values where MODE_POPUP is 2. The constructor treats any mode other than MODE_ENDING as
     * popup.
     */
    public static final int MODE_ENDING = 0x00000001;
    public static final int MODE_POPUP = MODE_ENDING << 1;
    public Activity mContext;
    ProgressBar progressBar;
    ImageView imageView;
    /**
     * Receives click reports and may be null; every click listener checks for null before calling
     * it.
     */
    OnExitBannerClickListener listener;

    public interface OnExitBannerClickListener {
        void onExitBannerClick(String url);
    }

    public AdBannerView(Activity context, int mode, OnExitBannerClickListener l) {
        super(context);
        this.mContext = context;
        listener = l;
        if (mode == MODE_ENDING) {
            LayoutInflater.from(context).inflate(R.layout.exit_ad, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.popup_ad, this);
        }

        progressBar = (ProgressBar) findViewById(R.id.prog);
        imageView = findViewById(com.fennera.sdk.R.id.image);
        // Stays hidden until a bitmap is placed in it, either by the load methods below or by
        // ImageLoadTask.
        imageView.setVisibility(GONE);


        float px = DisplayUtils.PxFromDp(context, 16);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        // Banner frame is 220dp wide with a 9:16 aspect ratio
        float w = 220;
        w = DisplayUtils.PxFromDp(mContext, w);
        // Height follows width at 16/9; for example, a width of 440 gives 782.2, which the int
        // cast below truncates to 782.
        float h = w * 16 / 9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) w, (int) h);
        findViewById(R.id.layout_frame).setLayoutParams(params);

        if (mode == MODE_ENDING) {
            loadExitBanner();
        } else {
            loadPopupBanner();
        }
    }

    public void loadExitBanner() {
        Bitmap bitmap = null;
        // The click URL and the cached file are read independently. The cached bitmap is used only
        // when both are present; otherwise the stored image URL is fetched asynchronously.
        String url = (String) PrefStore.load(mContext, "pref_str_exit_ad_url");
        File dst = new File(mContext.getCacheDir(), "exit.jpeg");
        ImageManager3 im = ImageManager3.getInstance(mContext);
        bitmap = im.getBitmap(dst);

        if (bitmap != null && url != null) {
            imageView.setImageDrawable(ViewStateDrawables.makeClickReactionDrawable(new BitmapDrawable(getResources(), bitmap)));
            progressBar.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
        } else {
            setImage((String) PrefStore.load(mContext, "pref_str_exit_ad_image"));
        }

        // Set in both branches, so the click URL passed here may be null.
        imageView.setOnClickListener(new ExitBannerClickListener(this, url));
    }

    public void loadPopupBanner() {
        Bitmap bitmap = null;
        String url = (String) PrefStore.load(mContext, "pref_key_str_popup_ad_url");
        File dst = new File(mContext.getCacheDir(), "popup.jpeg");
        ImageManager3 im = ImageManager3.getInstance(mContext);
        bitmap = im.getBitmap(dst);

        if (bitmap != null && url != null) {
            imageView.setImageDrawable(ViewStateDrawables.makeClickReactionDrawable(new BitmapDrawable(getResources(), bitmap)));
            progressBar.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
        } else {
            setImage((String) PrefStore.load(mContext, "pref_key_str_popup_ad_img"));
        }
        imageView.setOnClickListener(new PopupBannerClickListener(this, url));
        // Only the popup path wires the close button, which reports a null URL.
        findViewById(R.id.btn_close).setOnClickListener(new CloseButtonClickListener(this));
    }

    public void setImage(String url) {
        new ImageLoadTask(this, url).execute((Void) null);
    }
}
