package com.dorretec.android.view_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.listener.BannerListener;
import com.dorretec.android.model.Ad;
import com.dorretec.android.view.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * v2 (JSON) banner inside an AdView. An image ad is loaded on the request thread (ImageFileSave),
 * then EndOperator shows it on one of two layouts with a 3D flip (FlipTask), counts it, reports 0
 * and sets the next rotation. An html ad (its image path names a page) is shown in a WebView; if
 * the page fails, the last image ad's thumbnail stays behind it. A click reports to the ad's click
 * api and opens its landing page.
 */
public class AdView_new extends RelativeLayout {
	static final int ROTATE_MS = 10000;

	Context context;
	AdView parent;
	String appId;
	String adUrl = "";
	Ad adData;
	Ad adInfo;

	WebHolder backImage = null;
	Bitmap thumbBitmap = null;
	Drawable thumbDrawable = null;
	Drawable bitmapDrawable = null;
	Drawable sdkImage = null;
	String changeParam1 = "";
	String changeParam2 = "";

	RelativeLayout frontView;
	RelativeLayout backView;
	AdLayout frontAdView;
	AdLayout backAdView;
	final Runnable flipTask = new FlipTask(this);
	final Animation.AnimationListener animationListener = new FlipAnimationListener(this);
	boolean flipPending = false;
	boolean showingBack = false;
	boolean skipFlip = false;

	final Handler imageHandler = new ViewInvalidateHandler(this, Looper.getMainLooper());
	final Handler backImageHandler = new BackImageHandler(this, Looper.getMainLooper());
	private final Handler handler = new Handler(Looper.getMainLooper());

	String userAgentName = Build.MODEL;
	String userAgentVersion = Build.VERSION.RELEASE;
	String userAgentDevice = "Android OS";
	int connectTimeout = 5000;
	int readTimeout = 5000;
	boolean debugLog;

	public AdView_new(Context context, String appId, AdView parent, int backStretchMode, int alignment) {
		super(context);
		this.context = context;
		this.appId = appId;
		this.parent = parent;
		this.debugLog = parent.ismDebug();
		try {
			InputStream in = context.getAssets().open("banner.png");
			sdkImage = Drawable.createFromStream(in, "banner.png");
			in.close();
		} catch (Exception e) {
		}
		frontView = new RelativeLayout(context);
		backView = new RelativeLayout(context);
		frontAdView = new AdLayout(context);
		backAdView = new AdLayout(context);
		frontView.addView(frontAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		backView.addView(backAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(backView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(frontView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdverInfoBean(Ad ad) {
		adData = ad;
		adInfo = ad;
		adUrl = ad.getImg_path();
		changeParam1 = ad.getImg_name();
		changeParam2 = ad.getLanding_url();
	}

	/** Runs on the request thread: fetches the ad image (and keeps a small copy of it). */
	public void ImageFileSave(String path, String name) {
		if (!isWebAd()) {
			new ImageLoader2(this, path).run();
			new BitmapLoader(this, path).run();
		}
	}

	private boolean isWebAd() {
		return adInfo.getHtml().length() > 0 && adInfo.getImg_path().contains("html");
	}

	/** Shows the fetched ad on the main thread, counts it and reports it. */
	public void EndOperator() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (getParent() == null) {
					parent.addView(AdView_new.this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				}
				setVisibility(View.VISIBLE);
				if (isWebAd()) {
					if (backImage != null) {
						removeView(backImage);
					}
					backImage = new WebHolder(context, adInfo.getHtml());
					addView(backImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					SetRotateTimer();
				} else {
					if (backImage != null) {
						removeView(backImage);
						backImage = null;
					}
					if (bitmapDrawable == null) {
						BannerListener listener = parent.getmManListner();
						if (listener != null) {
							listener.onFailedToReceive(parent, -900);
						}
						SetRotateTimer();
						return;
					}
					frontView.post(flipTask);
				}
				new Thread(new ImpressionSender(AdView_new.this)).start();
				new Thread(new AdViewRefreshTask(AdView_new.this)).start();
				BannerListener listener = parent.getmManListner();
				if (listener != null) {
					listener.onFailedToReceive(parent, 0);
				}
			}
		});
	}

	public void SetRotateTimer() {
		handler.removeCallbacks(parent.getmRunnable());
		handler.postDelayed(parent.getmRunnable(), ROTATE_MS);
	}

	public void StopService() {
		handler.removeCallbacks(parent.getmRunnable());
		setVisibility(View.GONE);
	}

	/** True when the ad has a media file to fetch and the network is up. */
	public boolean checkAdInfo(Context context, String url) {
		return url != null && url.length() > 0 && new NetworkChecker(context).IsNetWorkConnected();
	}

	/** Keeps the ad's media file in the app's files, under the app id. */
	public void downloadVideoFromServer(String url) {
		try {
			File dir = new File(context.getFilesDir(), appId.replace('/', '_') + "video");
			dir.mkdirs();
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(new File(dir, new File(Uri.parse(url).getLastPathSegment()).getName()));
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
		}
	}

	private void onAdClick() {
		if (adInfo.getClick_api().length() > 0) {
			new Thread(new ClickInfoSender(this, adInfo.getClick_api())).start();
		}
		if (adInfo.getLanding_url().length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getLanding_url()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** One side of the flip: the SDK's default banner (banner.png) under the ad image and its title line. */
	class AdLayout extends RelativeLayout {
		final ImageView baseImage;
		final ImageView mainImage;
		final TextView titleView;

		AdLayout(Context context) {
			super(context);
			baseImage = new ImageView(context);
			baseImage.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(baseImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainImage = new ImageView(context);
			mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(mainImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			titleView = new TextView(context);
			titleView.setTextColor(Color.WHITE);
			addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onAdClick();
				}
			});
		}

		void setSDKImageDraw(Drawable drawable) {
			baseImage.setImageDrawable(drawable);
		}

		void setChangeType(Drawable image, String title, String content) {
			mainImage.setImageDrawable(image);
			titleView.setText(title);
			setContentDescription(content);
		}
	}

	/** An html ad. A touch decides (setController) whether the click leaves the WebView. */
	class WebHolder extends RelativeLayout {
		boolean bGotolinkType = true;
		int webProgress = 0;
		final WebView webView;

		WebHolder(Context context, String html) {
			super(context);
			webView = new WebView(context.getApplicationContext());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setOnTouchListener(new TouchListener(this));
			webView.setWebChromeClient(new WebProgressClient(this));
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return bGotolinkType;
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					if (thumbDrawable != null) {
						backImageHandler.obtainMessage(0, thumbDrawable).sendToTarget();
					}
				}
			});
			addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}

		void setBackImage(Drawable drawable) {
			webView.setBackground(drawable);
		}

		/** Click options 4 and 6 leave the click to the page; any other opens the landing page. */
		boolean setController() {
			String option = adInfo.getClick_option();
			if ("4".equals(option) || "6".equals(option)) {
				return false;
			}
			onAdClick();
			return true;
		}
	}
}
