/*
 * Displays one advertisement at a time inside a host AdView, either as a downloaded image drawn by
 * BannerLayout or as a page in WebBannerLayout, and turns taps into tracking requests and intents.
 * Server fields arrive through the protected setters into the shared adInfo; downloadImage caches
 * the image file, handleErrorCode posts showRunnable on the main thread for error code "0", and
 * showBanner, reached from helper classes through showBannerFrom, decodes the cached file, sizes
 * it and shows it. SetRotateTimer then schedules the host's runnable on handler after the rotate
 * time, and StopService removes it again. retryCount and maxRetry are shared by the image path in
 * showBanner and the web path in stopLodingTimeout. The five-argument constructor must be used,
 * since it fills adView and the settings that the other methods read.
 */
package com.dorretec.android.view_old;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.listener.BannerListener;
import com.dorretec.android.model.AdsItem;
import com.dorretec.android.util.DpConverter;
import com.dorretec.android.util.Logger;
import com.dorretec.android.view.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Holds the state of the current ad in fields shared by the outer class and its inner layouts;
 * every Handler here is bound to the main looper, so posted work and view changes run on the UI
 * thread, while network sends and image loads run on new threads.
 */
public class BannerAdView extends FrameLayout {
	/*----------- Log Tag ---------------*/
	public String mTag = "AdView";

	Context context = null;

	private String appId = "";

	/**
	 * Read by BannerLayout.setBaseLayoutParm: 0 centres the banner horizontally, 1 aligns it left,
	 * 2 aligns it right, and any other value also centres it.
	 */
	private int alignment = 0;
	private String userAge = "";
	private String userGender = "";
	private boolean durationTimeCheck = false;
	/**
	 * Reset to the current time at construction and in StartService.
	 */
	private long startTime = 0;
	private long lastRequestTime = 0;
	/**
	 * Copied from the host in the five-argument constructor; showBanner scales each image to the
	 * smaller of width and height, and initDeviceInfo derives screenTag from the width.
	 */
	private int displayWidth = 0;
	private int displayHeight = 0;
	/**
	 * Built by initDeviceInfo as "A" plus the first three characters of the OS release plus a
	 * width tag, for example "A4.4_2" for release 4.4.2 on a 480-pixel-wide display.
	 */
	private String screenTag = null;
	private String adsTag = null;

	/**
	 * Sent as the os parameter in every tracking query built below.
	 */
	private final String osCode = "3";
	/**
	 * Evaluated once when the view is created: empty when DeviceInfo.mversion is 0, otherwise an
	 * extra version parameter appended to the click, return and reload queries.
	 */
	private final String versionParam = (DeviceInfo.mversion == 0 ? ""
			: "&e_version=1");
	private boolean gpsUse = false;
	/**
	 * Delay in milliseconds used by SetRotateTimer; it is the server's rotate time in seconds
	 * times 1000, or 10000 when none is given.
	 */
	private int rotateInterval = 10000;
	private boolean initialized = true;
	/**
	 * Toggled between 0 and 5 on every call to showBanner.
	 */
	private int flipState = 0;
	/**
	 * Every endpoint is DeviceInfo.Domain plus a fixed path; clickUrl is the prefix of
	 * buildRedirectUrl's result and sdkClickUrl of getClickTagURL's, while the query strings built
	 * below are logged with the matching prefix. The endpoints without private are visible to the
	 * package's helper classes.
	 */
	private final String sdkUrl = DeviceInfo.Domain + "/sdk.mezzo";
	private final String manSdkUrl = DeviceInfo.Domain + "/mansdk.mezzo";
	private String urlTag = "";
	final String sdkReturnUrl = DeviceInfo.Domain + "/sdkreturn.mezzo";
	final String sdkClickUrl = DeviceInfo.Domain + "/sdkclk.mezzo";
	private final String clickUrl = DeviceInfo.Domain + "/click.mezzo";
	private final String appAnalUrl = DeviceInfo.Domain + "/appanal.mezzo";
	private final String exceptionUrl = DeviceInfo.Domain + "/excep.mezzo";
	final String exReloadUrl = DeviceInfo.Domain + "/ex_reload.mezzo";
	final String imgReloadUrl = DeviceInfo.Domain + "/img_reload.mezzo";
	/**
	 * The image cache directory is cachePath + mezzoPath + appId + imageDir with no separator
	 * between the last two, so appId "42" gives a directory ending in "42image".
	 */
	private final String mezzoPath = "/mezzo/";
	private final String imageDir = "image";
	/**
	 * Shared by the buffered download streams and by copyStream's chunk size.
	 */
	private final int bufferSize = 4096;
	/**
	 * Taken from the host's canonical path in the five-argument constructor; it stays empty with
	 * the one-argument constructor.
	 */
	private String cachePath = "";

	/**
	 * Used only to post showRunnable when the server reports error code "0".
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Returned by GetPresentImageStatus.
	 */
	int imageStatus = 0;

	/**
	 * Carries the host's rotate runnable; SetRotateTimer, StopService and handleErrorCode add or
	 * remove it here.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	private Runnable pendingRunnable = null;

	/**
	 * The one ad record that every setter writes into and every query and click path reads; it is
	 * updated in place rather than replaced.
	 */
	AdsItem adInfo = new AdsItem();

	private NetworkChecker networkHelper = null;

	ImageSwitcher imageSwitcher = null;

	/**
	 * Set to true on every click that reaches the landing-URL branch and in html5Activity.
	 */
	private boolean htmlOpened = false;

	boolean debugMode = false;

	/* IO Related */
	int connectTimeout = 3000;
	int readTimeout = 5000;

	/**
	 * Two image banners alternate when the host animates (adView.bAnimate); without animation only
	 * firstBanner is used. webBanner serves ad type 6. All three are added as children of adView,
	 * not of this view.
	 */
	BannerLayout firstBanner = null;
	BannerLayout secondBanner = null;
	WebBannerLayout webBanner = null;
	RelativeLayout animLayout1 = null;
	RelativeLayout animLayout2 = null;
	/**
	 * Chooses whether startRotateAnimation runs on animLayout1 or animLayout2.
	 */
	boolean useFirstLayout = true;
	boolean readyToFlip = true;

	/**
	 * bannerDrawable is the decoded ad image; changeDrawable is the icon passed to setChangeType
	 * and is cleared for ad types 1, 2 and 5; reloadDrawable is the fallback image handed to
	 * imageHandler once web retries run out.
	 */
	Drawable bannerDrawable = null;
	Drawable changeDrawable = null;
	private Drawable buttonImage = null;
	Drawable reloadDrawable = null;

	/**
	 * Title and body text shown by BannerLayout for ad types 2 and 3 and cleared for types 1 and
	 * 5.
	 */
	String titleText = "";
	String contentText = "";

	/**
	 * Set to false whenever a BannerLayout is built or resized.
	 */
	private boolean rendered = false;

	/**
	 * True after showBanner fails to show an image; both click paths do nothing while it is set,
	 * so a tap on a stale banner opens no landing page.
	 */
	private boolean loadFailed = false;

	String osVersion = "";
	String deviceModel = "";
	String platformName = "Android OS";

	/**
	 * When true (the default), startRotateAnimation runs its flip in 1 ms instead of 500 ms.
	 */
	boolean instantAnimation = true;

	/**
	 * The first switchBanner call only arms the rotate timer, because the new WebBannerLayout has
	 * already started loading its content.
	 */
	private boolean firstLoad = true;

	private AlertDialog dialog = null;

	/**
	 * Any non-zero value makes showBanner paint this view's background from the image's top-left
	 * pixel.
	 */
	private int backStretchMode = 1;

	/**
	 * Fully transparent ARGB colour, used when the ad gives no text colour for the web banner
	 * background.
	 */
	private String defaultBackColor = "#00000000";

	/**
	 * Receives every result code; 0 reports a shown banner and negative codes report failures.
	 */
	private BannerListener adListener = null;

	/**
	 * Banner height used for ad types 2 and 3, which are laid out as 640 by this value before
	 * scaling.
	 */
	private int stretchHeight = 100;

	/**
	 * getSDKHeight scales dpHeightBase by densityDpi / dpiBase.
	 */
	private int dpiBase = 160;
	private int dpHeightBase = 50;

	/**
	 * When false, BannerLayout does not add the logo button.
	 */
	private boolean manLogoEnabled = true;

	private boolean animateBanner = true;

	/**
	 * When true, both click paths ignore taps.
	 */
	private boolean pointLockerMode = false;

	/**
	 * Replaced by setRotateDelay; when showBanner fails and will retry, this value is written into
	 * adInfo's rotate time, which SetRotateTimer reads as seconds.
	 */
	long rotateTimeMs = 2000;

	/**
	 * maxRetry bounds how many failed shows are retried; retryCount is raised by showBanner and
	 * stopLodingTimeout and reset to 0 only when a web banner is shown.
	 */
	private int maxRetry = 3;
	private int retryCount = 0;

	/**
	 * Posted on mainHandler by handleErrorCode when the server returns error code "0".
	 */
	private Runnable showRunnable = new ReloadTask(this);

	private int imageOffset = 0;

	/**
	 * Set to false once SetDefaultImage installs a placeholder; showBanner hides defaultImage when
	 * a real ad appears.
	 */
	private boolean useDefaultImage = true;
	private ImageView defaultImage = null;

	/**
	 * Attached to every flip animation built in startRotateAnimation.
	 */
	Animation.AnimationListener animationListener = new FlipAnimationListener(this);

	Runnable reloadRunnable = new FlipAnimationStarter(this);

	Handler uiHandler = new InvalidateHandler(this,
			Looper.getMainLooper());

	/**
	 * Recycled by BannerLayout.finalizeSDKView together with the views' own bitmaps.
	 */
	Bitmap cachedBitmap = null;
	/**
	 * Receives reloadDrawable in a message from stopLodingTimeout when web retries are used up and
	 * a replacement image exists.
	 */
	private Handler imageHandler = new BackImageHandler(this,
			Looper.getMainLooper());

	/**
	 * The host view: it supplies settings, the two animation layouts and the listener, receives
	 * the banner views as children, and owns the runnable that SetRotateTimer schedules.
	 */
	AdView adView;

	/**
	 * Leaves adView, networkHelper and cachePath unset, so showBanner, the tracking calls and the
	 * click paths need the five-argument constructor.
	 */
	public BannerAdView(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Copies every setting from the host before initDeviceInfo, which needs displayWidth, and
	 * before Initalize, which reads the listener and layouts from adView.
	 */
	public BannerAdView(Context context, String id, AdView adView,
			int backStretchMode, int alignment) {
		super(context);
		startTime = System.currentTimeMillis();

		this.context = context;
		cachePath = adView.getCANONICAL_PATH();

		this.context = context;
		this.adView = adView;
		this.networkHelper = new NetworkChecker(context);
		this.backStretchMode = backStretchMode;
		this.alignment = alignment;
		this.appId = id;
		this.gpsUse = adView.ismIsGPSUse();
		this.debugMode = adView.ismDebug();
		this.urlTag = adView.getURL_TAG();
		this.displayWidth = adView.getM_displayWith();
		this.displayHeight = adView.getM_displayHeight();
		this.userAge = adView.getUserAge();
		this.userGender = adView.getUserGender();

		initDeviceInfo();
		Initalize(true);

	}

	/**
	 * Dismisses any open dialog, removes the pending rotate runnable so no further rotation is
	 * scheduled, stops GPS tracing when GPS is in use, and cancels the web banner's load timer.
	 */
	public void StopService() {

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (debugMode)
			Log.d("ADSDK", "StopService() mHandler : " + handler);

		if (handler != null) {
			handler.removeCallbacks(adView.getmRunnable());
			if (gpsUse) {
				LocationHelper.GpsTraceStop();
			}
		}
		if (webBanner != null) {
			webBanner.stopService();
		}

	}

	/**
	 * Only dismisses the dialog and resets startTime; rotation resumes only when SetRotateTimer is
	 * called again.
	 */
	public void StartService() {

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (debugMode)
			Log.d("ADSDK", "StartService() mHandler : " + handler);

		startTime = System.currentTimeMillis();

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Recycles the bitmaps of both image banners, so their images cannot be drawn again
	 * afterwards.
	 */
	public void finalizeAdView() {
		if (firstBanner != null) {
			firstBanner.finalizeSDKView();
		}
		if (secondBanner != null) {
			secondBanner.finalizeSDKView();
		}

	}

	/**
	 * Must run after adView is set; it replaces any listener set earlier through setManAdListner
	 * with the host's listener and reloads both animation layouts from the host.
	 */
	public void Initalize(boolean bAnim) {
		initialized = bAnim;
		adListener = this.adView.getmManListner();
		animLayout1 = adView.getImage1();
		animLayout2 = adView.getImage2();

	}

	/**
	 * Starts a background reload only for a non-empty URL and only when the host's media type is
	 * 1.
	 */
	protected void reloadImageIfNeeded(String imgUrl) {

		if (imgUrl != null && imgUrl.length() > 0) {

			if (adView.getMedia_type() == 1) {
				getReloadImage(imgUrl);
			}
		}
	}

	/**
	 * Web banners (HTML path type or ad type 6) need no file, so they return at once; a
	 * non-numeric ad type throws NumberFormatException out of this method because the check is
	 * outside the try.
	 */
	protected void downloadImage(String imgurl, String imgname) {

		if (adInfo != null) {
			String path_type = adInfo.getPath_type();
			if ((path_type != null && path_type.length() > 0 && path_type
					.equalsIgnoreCase("HTML"))
					|| (this.adInfo.getAd_type() != null
							&& this.adInfo.getAd_type().length() > 0 && Integer
							.parseInt(this.adInfo.getAd_type()) == 6)) {
				return;
			}

		}
		if (imgurl == null || imgurl.length() <= 0)
			return;
		String filename = imgname.trim();

		/*----------------------- download and save img -----------------------*/
		String fullPathName = cachePath + mezzoPath + appId + imageDir;
		File myfile = new File(fullPathName);
		// Rejects names that would resolve outside the cache directory, such as one beginning with
		// "../".
		if (!isInsideDir(myfile, new File(myfile, filename))) {
			if (debugMode)
				Log.e("ADSDK", "Invalid image file name : " + filename);
			return;
		}

		// Each expired file is deleted and skipped before the name comparison, so an expired copy
		// of the wanted image is removed and downloaded again, while an unexpired file with the
		// same name, compared ignoring case, ends the method without a download.
		File[] files = myfile.listFiles();
		if (files != null) {
			for (int j = 0; j < files.length; j++) {
				if (isExpired(files[j].getName())) {
					File toDelete = new File(fullPathName, files[j].getName());
					toDelete.delete();
					continue;
				}
				if (files[j] != null) {
					if (files[j].getName().equalsIgnoreCase(filename)) {
						return;
					}
				}
			}
		}

		URL url;
		URLConnection ucon;
		InputStream ins;
		BufferedInputStream bis;
		BufferedOutputStream bufout;

		try {
			url = new URL(imgurl);
			ucon = url.openConnection();
			// The User-Agent is model, OS release, platform name and an SDK version tag separated
			// by spaces.
			ucon.setRequestProperty("User-Agent", deviceModel + " " + osVersion + " "
					+ platformName + " " + "MezzoSDKVer=" + "1.0");
			ucon.setConnectTimeout(connectTimeout);
			ucon.setReadTimeout(readTimeout);
			ins = ucon.getInputStream();
			bis = new BufferedInputStream(ins, bufferSize);

			// The whole image is read into memory before any file is created, so a failed or
			// timed-out download leaves no partial file in the cache.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			bufout = new BufferedOutputStream(buffer, bufferSize);

			copyStream(bis, bufout);

			bufout.flush();
			byte[] data = buffer.toByteArray();

			/*----------------------- Save at File Path -----------------------*/
			File filedir = new File(fullPathName);
			filedir.mkdirs();
			File file = new File(filedir, filename);

			// Writes only if no file of that name exists yet; an existing file is kept and its end
			// time is not rewritten.
			if (!file.isFile()) {

				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(
						file.getAbsolutePath());
				fos.write(data);
				fos.close();
				// A non-numeric end time throws here and is caught below, leaving the image saved
				// without an expiry entry, which isExpired treats as never expiring.
				saveEndTime(filename, adInfo.getEnddatetime());

			}

			bis.close();
			bufout.close();

		} catch (Exception e) {
			e.printStackTrace();

			if (debugMode)
				Log.e("ADSDK", "Failed to grab image : " + e.toString());

		}

	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
	 * makes a sibling with a longer name fail, for example "/c/ab/x" does not start with "/c/a/".
	 * Any IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Copies in bufferSize chunks until read returns -1; neither stream is closed here.
	 */
	private void copyStream(InputStream from, OutputStream to)
			throws IOException
	{
		byte[] buf = new byte[bufferSize];
		for (;;)
		{
			int count = from.read(buf);
			if (count == -1)
				break;
			to.write(buf, 0, count);
		}
	}

	/**
	 * Null or empty codes do nothing. "0" posts showRunnable; "1" to "5" report -300 to -700, so
	 * code n maps to -(n + 2) * 100, for example "3" gives -500. Any non-zero code, including
	 * unlisted ones that report nothing, removes the pending rotate runnable.
	 */
	protected void handleErrorCode() {
		if (adInfo != null) {

			String error_code = adInfo.getError_code();

			if (error_code != null) {
				if (error_code.length() > 0) {

					if (adInfo.getError_code().equalsIgnoreCase("0")) {
						mainHandler.post(showRunnable);

					} else {
						if (error_code.equalsIgnoreCase("1")) {
							if (adListener != null)
								adListener.onFailedToReceive(adView, -300);
						} else if (error_code.equalsIgnoreCase("2")) {
							if (adListener != null)
								adListener.onFailedToReceive(adView, -400);
						} else if (error_code.equalsIgnoreCase("3")) {
							if (adListener != null)
								adListener.onFailedToReceive(adView, -500);
						} else if (error_code.equalsIgnoreCase("4")) {
							if (adListener != null)
								adListener.onFailedToReceive(adView, -600);
						} else if (error_code.equalsIgnoreCase("5")) {
							if (adListener != null)
								adListener.onFailedToReceive(adView, -700);
						}

						// 타이머 정지.
						if (handler != null) {
							handler.removeCallbacks(adView.getmRunnable());
						}
					}

				}
			}
		}

	}

	// Lets the helper classes of this package call the private showBanner.
	static boolean showBannerFrom(BannerAdView banner, ImageSwitcher switcher, int index) {
		return banner.showBanner(switcher, index);
	}

	/**
	 * Returns true when the ad is shown, is type 4, or is a web banner, and false when the cached
	 * image cannot be shown; a failure either reschedules a retry or, after maxRetry failures,
	 * reports -900 and stops the host.
	 */
	private boolean showBanner(ImageSwitcher dd, int index) {

		loadFailed = false;
		int ad_type = 0;

		if (flipState == 5) {
			flipState = 0;
		} else {
			flipState = 5;
		}

		if (adInfo != null) {
			if (adInfo.getAd_type() != null) {
				if (adInfo.getAd_type().length() > 0) {
					ad_type = Integer.parseInt(adInfo.getAd_type());
					// Type 4 returns success at once without touching any view, listener or retry
					// count.
					if (ad_type == 4) {
						// Type 6 is a web banner: it is created once and reused, loading the image
						// path as inline HTML when the path type is "HTML" and as a URL otherwise,
						// while both image banners are hidden.
						return true;
					} else if (ad_type == 6) {
						if (webBanner != null)
							webBanner.setVisibility(View.VISIBLE);
						if (firstBanner != null)
							firstBanner.setVisibility(View.GONE);
						if (secondBanner != null)
							secondBanner.setVisibility(View.GONE);

						if (webBanner == null) {
							String path_type = adInfo.getPath_type();
							if (path_type != null && path_type.length() > 0
									&& path_type.equalsIgnoreCase("HTML")) {
								webBanner = new WebBannerLayout(context,
										adInfo.getImgpath(), false,
										adInfo.getText_color());
							} else {
								webBanner = new WebBannerLayout(context,
										adInfo.getImgpath(), true,
										adInfo.getText_color());
							}
							webBanner
									.setLayoutParams(new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.FILL_PARENT));
							adView.addView(webBanner);
						}

						// A house value of "0" reports a chargeable-type flag of false and any
						// other non-empty value reports true; null or empty reports nothing.
						String house = adInfo.getHouse();
						if (house != null && house.length() > 0) {
							if (house.equalsIgnoreCase("0")) {
								if (adListener != null)
									adListener.onChargeableBannerType(adView,
											false);
							} else {
								if (adListener != null)
									adListener.onChargeableBannerType(adView, true);
							}
						}

						if (firstBanner != null)
							firstBanner.setVisibility(View.GONE);
						if (secondBanner != null)
							secondBanner.setVisibility(View.GONE);

						switchBanner();

						// Code 0 is the success report, sent through the same callback that
						// carries the negative failure codes.
						if (adListener != null)
							adListener.onFailedToReceive(adView, 0);

						retryCount = 0;
						return true;
					} else {
						if (webBanner != null)
							webBanner.setVisibility(View.GONE);
						if (firstBanner != null)
							firstBanner.setVisibility(View.VISIBLE);
						if (secondBanner != null)
							secondBanner.setVisibility(View.VISIBLE);
					}
				}
			}
			// Image ads report the house flag here; web ads reported it above and returned before
			// this point.
			String house = adInfo.getHouse();
			if (house != null) {
				if (house.length() > 0) {
					if (house.equalsIgnoreCase("0")) {
						if (adListener != null)
							adListener.onChargeableBannerType(adView,
									false);
					} else {
						if (adListener != null)
							adListener.onChargeableBannerType(adView, true);
					}
				}
			}
		}

		// 1 marks failure; it becomes 0 only when a bitmap decodes and a banner is set up, so a
		// missing file, bad name or decode exception all reach the retry logic below.
		int exe = 1;

		int width = 0;
		int height = 0;
		String filename = adInfo.getFilename().trim();
		String cacheFileName = cachePath + mezzoPath + appId + imageDir + "/"
				+ filename;
		try {
			// The same containment check as in downloadImage; the IOException is caught below and
			// counts as a failed show.
			if (!isInsideDir(new File(cachePath + mezzoPath + appId + imageDir),
					new File(cacheFileName))) {
				throw new IOException("Invalid image file name : " + filename);
			}
			FileInputStream fis = new FileInputStream(cacheFileName);

			if (fis != null) {

				Bitmap imgbitmap = BitmapFactory.decodeStream(fis);

				if (imgbitmap != null) {

					if (backStretchMode != 0) {
						setBackGround(imgbitmap);
					}

					width = imgbitmap.getWidth();
					height = imgbitmap.getHeight();

					if (ad_type == 2 || ad_type == 3) {
						height = stretchHeight;
						width = 640;
					}

					// Scales the image to the smaller display side keeping its aspect ratio. For a
					// 320x50 image on a 720x1280 display, minSize is 720 and height becomes 720 /
					// 320 * 50 = 112; a 1080x168 image gives 168 / 1.5 = 112. Images 100 pixels
					// wide or less are not scaled up.
					int minSize = displayWidth;

					if (displayHeight < displayWidth) {
						minSize = displayHeight;
					}

					if (width < minSize) {
						if (imgbitmap.getWidth() > 100)
							height = (int) (((float) minSize / width) * height);

					} else if (width > minSize) {
						height = (int) (height / ((float) width / minSize));
					}

					// Types 2 and 3 show the top-left pixel stretched to displayWidth by
					// stretchHeight, a single-colour strip behind the icon and text, rather than
					// the image itself.
					if (ad_type == 2 || ad_type == 3) {
						bannerDrawable = getBackStrech(imgbitmap, displayWidth,
								stretchHeight);

					} else {
						bannerDrawable = new BitmapDrawable(imgbitmap);
					}

					// With animation, both banners are built without an image and resized for each
					// ad, and startRotateAnimation starts the flip whose events go to
					// animationListener.
					if (adView.bAnimate) {
						if (firstBanner == null) {
							firstBanner = new BannerLayout(context, null,
									animLayout1, null, "", "", minSize, height,
									adInfo.getText_color());

							firstBanner
									.setLayoutParams(new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.FILL_PARENT));

							adView.addView(firstBanner);

						}
						if (secondBanner == null) {

							secondBanner = new BannerLayout(context, null,
									animLayout2, null, "", "", minSize, height,
									adInfo.getText_color());

							secondBanner
									.setLayoutParams(new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.FILL_PARENT));

							adView.addView(secondBanner);

						}

						firstBanner.setBaseLayoutParm(minSize, height);
						secondBanner.setBaseLayoutParm(minSize, height);

						if (adInfo != null) {
							if (adInfo.getAd_type() != null) {
								if (adInfo.getAd_type().length() > 0) {

									// Types 1 and 5 clear icon and text, type 2 takes text only,
									// type 3 takes text and starts a background icon download; any
									// other type keeps the previous values.
									switch (Integer.parseInt(adInfo
											.getAd_type())) {
									case 1:
										changeDrawable = null;
										titleText = "";
										contentText = "";

										break;
									case 2:
										changeDrawable = null;

										titleText = adInfo.getText_title();
										contentText = adInfo.getText_content();
										break;
									case 3:
										getIconImage(adInfo.getIcon_path());
										titleText = adInfo.getText_title();
										contentText = adInfo.getText_content();
										break;

									case 5:
										changeDrawable = null;
										titleText = "";
										contentText = "";
										break;
									}
								}
							}
						}

						// A real ad replaces the placeholder set by SetDefaultImage.
						if (defaultImage != null
								&& defaultImage.getVisibility() == View.VISIBLE)
							defaultImage.setVisibility(View.GONE);

						if (adListener != null)
							adListener.onFailedToReceive(adView, 0);

						exe = 0;
						startRotateAnimation(0.0f, 90.0f);

					} else {

						// Without animation only firstBanner is used: it is built once with the
						// image and afterwards only has its image swapped.
						if (firstBanner == null) {

							firstBanner = new BannerLayout(context,
									bannerDrawable, animLayout1, null, "", "",
									minSize, height, adInfo.getText_color());

							firstBanner
									.setLayoutParams(new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.FILL_PARENT));

							adView.addView(firstBanner);

						} else {

							firstBanner.setSDKImageDraw(bannerDrawable);

						}

						firstBanner.setBaseLayoutParm(minSize, height);

						if (adInfo != null) {
							if (adInfo.getAd_type() != null) {
								if (adInfo.getAd_type().length() > 0) {

									switch (Integer.parseInt(adInfo
											.getAd_type())) {
									case 1:
										changeDrawable = null;
										titleText = "";
										contentText = "";

										break;
									case 2:
										changeDrawable = null;
										titleText = adInfo.getText_title();
										contentText = adInfo.getText_content();

										break;
									case 3:
										getIconImage(adInfo.getIcon_path());
										titleText = adInfo.getText_title();
										contentText = adInfo.getText_content();

										break;

									case 5:
										changeDrawable = null;
										titleText = "";
										contentText = "";
										break;
									}
								}
							}

						}

						// Applies the icon and text chosen above; the animated branch does not
						// call this.
						firstBanner.setChangeType(changeDrawable, titleText,
								contentText);

						if (defaultImage != null
								&& defaultImage.getVisibility() == View.VISIBLE)
							defaultImage.setVisibility(View.GONE);

						if (adListener != null)
							adListener.onFailedToReceive(adView, 0);
						exe = 0;
						// Schedules the next rotation.
						SetRotateTimer();

					}

				} else {
					// A file that does not decode is deleted so that the next downloadImage call
					// fetches it again.
					exe = 1;
					new File(cacheFileName).delete();

				}

				fis.close();
			} else {
				exe = 1;
			}

		} catch (Exception e) {
			if (debugMode)
				Log.e("ADSDK",
						"No search image file - try again , request to network! : "
								+ e.toString());
		}

		// With maxRetry 3, failures 1 to 3 reschedule and the fourth reports -900 and stops the
		// host.
		if (exe == 1) {
			loadFailed = true;
			retryCount++;
			// Failures up to maxRetry fall back to the rotate timer using rotateTimeMs. Any
			// failure beyond it reports -900 and stops the service.
			if (retryCount <= maxRetry) {

				adInfo.setRotatetime(String.valueOf(rotateTimeMs));
				SetRotateTimer();

			} else {
				if (adListener != null)
					adListener.onFailedToReceive(adView, -900);

				adView.StopService();

			}
			return false;
		}

		return true;

	}

	/**
	 * Builds the redirect query on clickUrl; with a landing URL, it is percent-encoded by
	 * Uri.encode and added as randing_url, and without one that parameter is left out. Both forms
	 * start with getDefultUrl and end with DeviceInfo.getRandParam. Click options 2 and 3 open the
	 * result.
	 */
	final String buildRedirectUrl(String rand_url) {
		String addData = "";
		if (rand_url != null && rand_url.length() > 0) {

			addData = getDefultUrl()
					+ "&house="
					+ adInfo.getHouse()
					+ DeviceInfo.getGoogleAdvertiseIDParameter(context)
					+ DeviceInfo.getDeviceInfo(context, "1")
					+ "&os=" + osCode + "&age=" + userAge + "&gender="
					+ userGender + "&ratitude="
					+ LocationHelper.m_strlatitude + "&longitude="
					+ LocationHelper.m_strlongitude + adInfo.getTracking()
					+ "&randing_url=" + Uri.encode(rand_url) + DeviceInfo.getRandParam();

		} else {
			addData = getDefultUrl()
					+ "&house="
					+ adInfo.getHouse()
					+ DeviceInfo.getGoogleAdvertiseIDParameter(context)
					+ "&os=" + osCode + "&age=" + userAge + "&gender="
					+ userGender + "&ratitude="
					+ LocationHelper.m_strlatitude + "&longitude="
					+ LocationHelper.m_strlongitude
					+ DeviceInfo.getDeviceInfo(context, "1")
					+ adInfo.getTracking() + DeviceInfo.getRandParam();

		}
		Logger.print(Logger.INFO, mTag, "|||||| : " + getDefultUrl() + "|||||||||||||||");
		return clickUrl + addData;
	}

	/**
	 * Sends the click query on a new thread only while the network is connected; with no
	 * connection the click is not recorded. Unlike the return log it carries no age or gender.
	 */
	private void sendClickTrack() {
		String url = getDefultUrl()
				+ "&house="
				+ adInfo.getHouse()
				+ DeviceInfo.getGoogleAdvertiseIDParameter(context)
				+ DeviceInfo.getDeviceInfo(context, "1")
				+ "&os=" + osCode + "&ratitude="
				+ LocationHelper.m_strlatitude + "&longitude="
				+ LocationHelper.m_strlongitude + adInfo.getTracking()
				+ versionParam;

		Logger.print(Logger.INFO, mTag, sdkClickUrl + url);
		if (networkHelper.IsNetWorkConnected()) {
			Thread t = new Thread(new ClickInfoSender(this, url));
			t.start();
		}

	}

	// Lets the helper classes of this package call the private sendReturnLog.
	static void sendReturnLogFrom(BannerAdView banner, int type) {
		banner.sendReturnLog(type);
	}

	/**
	 * Same pattern as sendClickTrack, with age and gender added and a RollingInfoSender doing the
	 * send.
	 */
	private void sendReturnLog(int type) {
		String url = getDefultUrl()
				+ DeviceInfo.getGoogleAdvertiseIDParameter(context) + "&os="
				+ osCode + "&age=" + userAge + "&gender=" + userGender
				+ "&house=" + adInfo.getHouse() + "&ratitude="
				+ LocationHelper.m_strlatitude + "&longitude="
				+ LocationHelper.m_strlongitude
				+ DeviceInfo.getDeviceInfo(context, "1")
				+ adInfo.getTracking() + versionParam;

		Logger.print(Logger.INFO, mTag, sdkReturnUrl + url);

		if (networkHelper.IsNetWorkConnected()) {
			Thread t = new Thread(new RollingInfoSender(this, url));
			t.start();
		}

	}

	/**
	 * Reports a web banner reload from stopLodingTimeout; the query carries no device info or
	 * tracking fields.
	 */
	private void sendExReload() {

		String url = getDefultUrl()
				+ DeviceInfo.getGoogleAdvertiseIDParameter(context)
				+ "&os=" + osCode + "&age=" + userAge + "&gender=" + userGender
				+ "&house=" + adInfo.getHouse() + "&ratitude="
				+ LocationHelper.m_strlatitude + "&longitude="
				+ LocationHelper.m_strlongitude
				+ versionParam;

		Logger.print(Logger.INFO, mTag, exReloadUrl + url);

		if (networkHelper.IsNetWorkConnected()) {
			// 서버에로그 전달
			Thread t = new Thread(new ImageExceptionLogBackupSender(this, url));
			t.start();
		}

	}

	/**
	 * Reports, once, that web retries ran out and the reload image is being used.
	 */
	private void sendImageReload() {

		String url = getDefultUrl()
				+ DeviceInfo.getGoogleAdvertiseIDParameter(context)
				+ "&os=" + osCode + "&age=" + userAge + "&gender=" + userGender
				+ "&house=" + adInfo.getHouse() + "&ratitude="
				+ LocationHelper.m_strlatitude + "&longitude="
				+ LocationHelper.m_strlongitude
				+ versionParam;

		Logger.print(Logger.INFO, mTag, imgReloadUrl + url);

		if (networkHelper.IsNetWorkConnected()) {
			// 서버에로그 전달
			Thread t = new Thread(new ImageExceptionLogSender(this, url));
			t.start();
		}

	}

	/**
	 * Every tracking query starts with this, so it alone holds the "?" and the rest add "&"
	 * parameters; appId "A1", ad 7 and image 3 give "/A1?ads_no=7&img_no=3". A null field becomes
	 * the text "null".
	 */
	public String getDefultUrl() {
		return "/" + GetAppID() + "?ads_no=" + adInfo.getAdsno() + "&img_no="
				+ adInfo.getImgno();

	}

	public int getnBackStrech() {
		return backStretchMode;
	}

	public void setnBackStrech(int nBackStrech) {
		backStretchMode = nBackStrech;
	}

	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public void SetDurationTimeCheck(boolean present) {
		durationTimeCheck = present;
	}

	/**
	 * The ImageView is created and added to adView only once; later calls just change its
	 * resource.
	 */
	public void SetDefaultImage(int resId) {
		useDefaultImage = false;

		if (defaultImage == null) {
			defaultImage = new ImageView(context);
			adView.addView(defaultImage);
		}
		defaultImage
				.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT));
		defaultImage.setScaleType(ImageView.ScaleType.CENTER);
		defaultImage.setImageResource(resId);

	}

	/**
	 * A release longer than three characters is cut, so "4.4.2" becomes "4.4" and "10" stays "10";
	 * width 240 tags "_0", 480 tags "_2", and 320 or any other width tags "_1".
	 */
	private void initDeviceInfo() {
		String release = Build.VERSION.RELEASE;
		osVersion = release;
		deviceModel = Build.MODEL;

		String shortVersion = release.length() > 3 ? release.substring(0, 3)
				: release;

		String displayTag = displayWidth == 240 ? "_0"
				: (displayWidth == 320 ? "_1"
						: (displayWidth == 480 ? "_2" : "_1"));
		screenTag = "A" + shortVersion + displayTag;
	}

	// SharedPreferences.
	private void saveEndTime(String id, String endTime) {
		// The key is the file name with dots replaced by underscores, for example "ad.png" becomes
		// "ad_png", matching the lookup in isExpired.
		id = id.replace(".", "_");

		Long dateValue = Long.parseLong(endTime);

		SharedPreferences prefs = context.getSharedPreferences(
				"Search_of_endtime", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(id, dateValue);
		// commit writes synchronously, so the end time is stored before the next isExpired check.
		editor.commit();
	}

	// The stored end time is in seconds.
	private boolean isExpired(String id) {
		id = id.replace(".", "_");
		Long intValue;

		SharedPreferences prefs = context.getSharedPreferences("Search_of_endtime",
				Context.MODE_PRIVATE);

		// A missing key reads as 0, which means never expired; otherwise the value is taken as
		// seconds since the epoch and compared in milliseconds.
		intValue = prefs.getLong(id, 0);
		if (intValue == 0) {
			return false;
		} else {
			return (intValue * 1000 < System.currentTimeMillis()) ? true : false;
		}
	}

	public String GetAppID() {
		return appId;
	}

	public int GetPresentImageStatus() {
		return imageStatus;
	}

	/* Setter */
	protected void setVersion(String version) {
		adInfo.setVersion(version);
	}

	protected void setRotateTime(String rotateTime) {
		adInfo.setRotatetime(rotateTime);
	}

	protected void setAdsNo(String adsNo) {
		adInfo.setAdsno(adsNo);
	}

	protected void setImgNo(String imgNo) {
		adInfo.setImgno(imgNo);
	}

	protected void setImgPath(String imgPath) {
		adInfo.setImgpath(imgPath);
	}

	protected void setPathType(String pathType) {
		adInfo.setPath_type(pathType);
	}

	protected void setImpsUrl(String impsUrl) {
		adInfo.setImpsurl(impsUrl);
	}

	protected void setClickUrl(String clickUrl) {
		adInfo.setClickurl(clickUrl);
	}

	protected void setRandingUrl(String randingUrl) {
		adInfo.setRandingurl(randingUrl);
	}

	protected void setClickType(String clickType) {
		adInfo.setClicktype(clickType);
	}

	protected void setInterstitial(String interstitial) {
		adInfo.setInterstitial(interstitial);
	}

	protected void setFileName(String fileName) {
		adInfo.setFilename(fileName);
	}

	protected void setEndDateTime(String endDateTime) {
		adInfo.setEnddatetime(endDateTime);
	}

	protected void setAdType(String adType) {
		adInfo.setAd_type(adType);
	}

	protected void setHouse(String house) {
		adInfo.setHouse(house);
	}

	protected void setTextTitle(String textTitle) {
		adInfo.setText_title(textTitle);
	}

	protected void setTextContent(String textContent) {
		adInfo.setText_content(textContent);
	}

	protected void setTextColor(String textColor) {
		adInfo.setText_color(textColor);
	}

	protected void setIconPath(String iconPath) {
		adInfo.setIcon_path(iconPath);
	}

	protected void setIconFile(String iconFile) {
		adInfo.setIcon_file(iconFile);
	}

	protected void setErrorCode(String errorCode) {
		adInfo.setError_code(errorCode);
	}

	protected void setTracking(String tracking) {
		adInfo.setTracking(tracking);
	}

	protected void setClickOption(String clickOption) {
		adInfo.setClickoption(clickOption);
	}

	/**
	 * Null or empty keeps the current value; non-numeric text throws NumberFormatException to the
	 * caller.
	 */
	protected void setRotateDelay(String delaySec) {
		if (delaySec != null) {
			if (delaySec.length() > 0) {
				rotateTimeMs = (long) Long.parseLong(delaySec);
			}

		}

	}

	/**
	 * maxRetry is compared with retryCount in showBanner and in stopLodingTimeout.
	 */
	protected void setMaxRetry(String maxRetry) {

		if (maxRetry != null) {
			if (maxRetry.length() > 0) {
				// Null or empty keeps the previous limit, 3 by default; non-numeric text throws
				// NumberFormatException to the caller.
				this.maxRetry = Integer.parseInt(maxRetry);
			}

		}

	}

	protected void setRdImgUrl(String imgURL) {
		adInfo.setRdimg_url(imgURL);
	}

	/**
	 * The pivot is always the centre of animLayout1, whichever layout animates, and is (0, 0)
	 * before that layout has been measured. fill-after keeps the end angle once the animation
	 * stops.
	 */
	private void startRotateAnimation(float fromDegree, float toDegree) {

		float centerX = animLayout1.getWidth() / 2.0f;
		float centerY = animLayout1.getHeight() / 2.0f;

		Flip3DAnimation rotate = new Flip3DAnimation(fromDegree, toDegree,
				centerX, centerY);

		if (!instantAnimation) {

			rotate.setDuration(500);

		} else {
			rotate.setDuration(1);

		}

		rotate.setFillAfter(true);
		rotate.setInterpolator(new AccelerateInterpolator());
		rotate.setAnimationListener(animationListener);

		if (useFirstLayout) {
			animLayout1.startAnimation(rotate);
		} else {
			animLayout2.startAnimation(rotate);
		}
		readyToFlip = true;
	}

	/**
	 * Later calls show the WebView again and reload the current ad into it, then arm the timer; if
	 * no web banner exists on a later call, no timer is armed.
	 */
	private void switchBanner() {

		if (!firstLoad) {

			if (webBanner != null) {
				if (webBanner.webView != null) webBanner.webView.setVisibility(View.VISIBLE);
				String path_type = adInfo.getPath_type();

				if (path_type != null && path_type.length() > 0
						&& path_type.equalsIgnoreCase("HTML")) {
					webBanner.changeURL(adInfo.getImgpath(), false);
				} else {
					webBanner.changeURL(adInfo.getImgpath(), true);
				}

				SetRotateTimer();
			}

		} else {
			firstLoad = false;
			SetRotateTimer();
		}
	}

	/**
	 * Decodes the "banner.png" asset on every call and returns null if it cannot be opened or
	 * decoded.
	 */
	public Drawable getDefaultImage() {

		AssetManager am = context.getAssets();
		BitmapDrawable defaultDrawable = null;

		try {
			InputStream is = am.open("banner.png");

			Bitmap imgbitmap = BitmapFactory.decodeStream(is);

			defaultDrawable = new BitmapDrawable(imgbitmap);

			is.close();

		} catch (Exception e) {
			if (debugMode)
				Log.e("ADSDK", "default image load error : " + e.toString());
		}

		return defaultDrawable;
	}

	/**
	 * Starts the icon download on a new thread for a non-empty URL.
	 */
	public void getIconImage(String imgurl) {

		if (imgurl.length() > 0) {

			Thread t = new Thread(new ImageDownloadTask(this, imgurl));
			t.start();
		}

	}

	/**
	 * Decodes the logo asset once and caches it in buttonImage; both type values open the same
	 * asset, and a failed load leaves the cache null so the next call tries again.
	 */
	public Drawable getButtonImage(int type) {
		if (buttonImage == null) {
			AssetManager am = context.getAssets();

			Bitmap imgbitmap = null;
			InputStream is;
			try {
				if (type == 0)
					is = am.open("man_icon.png");
				else
					is = am.open("man_icon.png");

				imgbitmap = BitmapFactory.decodeStream(is);
				buttonImage = new BitmapDrawable(imgbitmap);

				is.close();

			} catch (Exception e) {
				if (debugMode)
					Log.e("ADSDK",
							"default image load error : " + e.toString());
			}
		}
		return buttonImage;

	}

	/**
	 * Times one page load of a web banner on a background thread and calls stopLodingTimeout on
	 * the UI thread when the page does not finish in time; the default limit is 3000 ms.
	 */
	public class LoadTimeoutTask extends AsyncTask<Void, Void, String> {
		private Time startTime = new Time();
		private Time nowTime = new Time();
		private Boolean loaded = false;
		private long timeoutMs = 3000;
		private WebBannerLayout webLayout;

		public LoadTimeoutTask(WebBannerLayout webLayout) {
			this.webLayout = webLayout;
		}

		/**
		 * Takes seconds, so setTime(5) sets a 5000 ms limit.
		 */
		public void setTime(long sec) {
			this.timeoutMs = sec * 1000;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			startTime.setToNow();
			// Runs on the UI thread before the background loop, so progress from a previous page
			// cannot count as finished.
			webLayout.loadProgress = 0;
		}

		@Override
		protected String doInBackground(Void... params) {

			return waitForPageLoad(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		/**
		 * Only a timeout triggers retry handling; a loaded page needs nothing further.
		 */
		protected void handleResult(String result) {
			if ("CONNECTION_TIMEOUT".equalsIgnoreCase(result)) {
				webLayout.stopLodingTimeout();
			}
		}

		// Busy-waits until the page reports full progress or the timeout passes.
		protected String waitForPageLoad(Void... params) {

			// The loop does not check isCancelled, so it ends only by load or timeout; for a
			// cancelled task AsyncTask calls onCancelled instead of onPostExecute, so its result
			// is dropped.
			while (true) {
				if (loaded)
					return "PAGE_LOADED";
				else {
					nowTime.setToNow();
					if (webLayout.loadProgress != 100) {
						if (nowTime.toMillis(true) - startTime.toMillis(true) > timeoutMs) {
							return "CONNECTION_TIMEOUT";
						}
					}

					if (webLayout.loadProgress == 100)
						loaded = true;

				}

			}

		}

	}

	/**
	 * Times each page load of a web banner (LoadTimeoutTask), marks it loaded when it finishes,
	 * and keeps the WebView from following a link the banner's click handling already opened.
	 */
	class WebBannerClient extends WebViewClient {
		final WebBannerLayout layout;

		WebBannerClient(WebBannerLayout layout) {
			this.layout = layout;
		}

		/**
		 * Each page start cancels the previous timer and starts a new one, so only the latest load
		 * is timed.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (layout.loadTimer != null) {
				layout.loadTimer.cancel(true);
			}
			layout.loadTimer = new LoadTimeoutTask(layout);
			layout.loadTimer.execute();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Signals the timer loop that the page is done.
			layout.loadProgress = 100;
		}

		/**
		 * Returning true tells the WebView not to load the link itself; bGotolinkType starts true.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return layout.bGotolinkType;
		}
	}

	/**
	 * Wraps a WebView in a container sized to getSDKHeight; a link type of true loads the content
	 * as a URL, false treats it as HTML markup.
	 */
	class WebBannerLayout extends RelativeLayout {
		private WebView webView = null;

		Context context = null;
		private int loadProgress = 0;
		public boolean bGotolinkType = true;
		public boolean bLinkType = true;
		LoadTimeoutTask loadTimer = null;
		RelativeLayout webContainer;

		public WebBannerLayout(Context context, String contentURL, boolean bLinkType, String backGroundColor) {
			super(context);
			this.bLinkType = bLinkType;
			this.context = context;
			webView = new WebView(context.getApplicationContext());
			webContainer = new RelativeLayout(context.getApplicationContext());

			// For example, densityDpi 320 gives 320 / 160 * 50 = 100 pixels.
			int webHeight = getSDKHeight();

			RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, webHeight);

			webContainer.setLayoutParams(webParams);

			// An unparseable colour is ignored and leaves the WebView's own background.
			if (webView != null) {
				try {
					if (backGroundColor != null && backGroundColor.length() > 0) {
						webView.setBackgroundColor(Color.parseColor(backGroundColor));
						webContainer.setBackgroundColor(Color.parseColor(backGroundColor));
					} else {
						webView.setBackgroundColor(Color.parseColor(defaultBackColor));
						webContainer.setBackgroundColor(Color.parseColor(defaultBackColor));
					}

				} catch (Exception e) {

				}
				// Cache cleared and LOAD_NO_CACHE set, so each load fetches the content again.
				webView.clearCache(true);

				webView.setLayoutParams(webParams);

				webView.getSettings().setJavaScriptEnabled(true);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setVerticalScrollBarEnabled(false);
				webView.getSettings().setLoadsImagesAutomatically(true);

				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				setFocusable(false);

				webView.requestFocus(View.FOCUS_DOWN);
				webView.setOnTouchListener(new ViewTouchListener(this));

				if (bLinkType) {
					webView.loadUrl(contentURL);
				} else {
					try {

						// The markup is base64-encoded so that characters such as "#" and "%"
						// reach loadData unchanged.
						byte[] e2 = contentURL.getBytes("UTF-8");

						String base64dec = Base64.encodeToString(e2, Base64.DEFAULT);

						webView.loadData(base64dec, "text/html; charset=utf-8", "base64");

					} catch (Exception e) {

					}
				}

				webView.setWebChromeClient(new WebProgressListener(this));
				webView.setWebViewClient(new WebBannerClient(this));

				webContainer.addView(webView);
				addView(webContainer);

			}

		}

		public void setBackImage(Drawable backImage) {

			webView.setBackgroundDrawable(backImage);

		}

		public void stopService() {
			if (loadTimer != null) {
				if (!loadTimer.isCancelled())
					loadTimer.cancel(true);
			}

		}

		/**
		 * Called when a page load times out. With maxRetry 3, the first three timeouts raise
		 * retryCount to 1, 2 and 3 and reload when adInfo asks for it; at 3 reloads are switched
		 * off and the host is stopped. Only when retryCount equals maxRetry + 1 is the reload
		 * image shown instead.
		 */
		public void stopLodingTimeout() {

			if (loadTimer != null) {
				if (!loadTimer.isCancelled())
					loadTimer.cancel(true);
			}

			if (retryCount >= maxRetry) {

				if (adInfo != null) {
					adInfo.setBreload(false);

					if (webView != null) {
						if (maxRetry + 1 == retryCount)
						{
							sendImageReload();

							if (webBanner != null)
							{
								webBanner.setBackImage(null);
							}

							// The reload image is used only when both its URL and the drawable
							// exist; the WebView is then hidden so the image shows through.
							if (adInfo.getRdimg_url() != null
									&& adInfo.getRdimg_url().length() > 0
									&& reloadDrawable != null) {
								Message msg = imageHandler.obtainMessage();
								msg.obj = reloadDrawable;
								imageHandler.sendMessage(msg);
								webView.setVisibility(View.GONE);
							}
						}
						else
						{
							adView.StopService();
						}
						return;
					}
				}

			} else {

				retryCount++;

			}

			// Logs the reload, clears the WebView and loads the same content again with the same
			// link type.
			if (adInfo != null) {
				if (adInfo.isBreload()) {
					sendExReload();

					if (webView != null) {
						destroyItem();
						String path_type = adInfo.getPath_type();
						if (path_type != null && path_type.length() > 0
								&& path_type.equalsIgnoreCase("HTML")) {
							changeURL(adInfo.getImgpath(), false);
						} else {
							changeURL(adInfo.getImgpath(), true);
						}

					}

				}
			}

		}

		/**
		 * Reloads the given content with a fresh background colour; a null or empty URL or a
		 * missing WebView leaves everything as it is. A load failure cancels the timer and reports
		 * -900.
		 */
		public void changeURL(String contentURL, boolean bLinkType) {

			this.bLinkType = bLinkType;
			String backGroundColor = adInfo.getText_color();
			if (contentURL != null && contentURL.length() > 0 && webView != null) {

				destroyItem();
				try {

					if (backGroundColor != null && backGroundColor.length() > 0) {
						webView.setBackgroundColor(Color.parseColor(backGroundColor));
						webContainer.setBackgroundColor(Color.parseColor(backGroundColor));

					} else {
						webView.setBackgroundColor(Color.parseColor(defaultBackColor));
						webContainer.setBackgroundColor(Color.parseColor(defaultBackColor));
					}

				} catch (Exception e) {

				}
				try {
					if (bLinkType) {
						webView.loadUrl(contentURL);
					} else {
						byte[] e2 = contentURL.getBytes("UTF-8");
						String base64dec = Base64.encodeToString(e2, Base64.DEFAULT);

						webView.loadData(base64dec, "text/html; charset=utf-8", "base64");
					}
				} catch (Exception e) {
					stopService();
					if (adListener != null)
						adListener.onFailedToReceive(adView, -900);
				}
			}

		}

		/**
		 * Click handling for the web banner. With no network, in point-locker mode or after a
		 * failed show it does nothing and returns true; click options 4 and 6 return false without
		 * opening anything, and every other path returns true.
		 */
		public boolean setController() {

			if (pointLockerMode || loadFailed) {
				return true;
			}

			if (networkHelper.IsNetWorkConnected()) {

				String randingUrl = adInfo.getRandingurl();

				String ad_type = adInfo.getAd_type();

				adInfo.getClicktype();

				htmlOpened = true;

				if (randingUrl.length() > 0) {
					playSoundEffect(SoundEffectConstants.CLICK);
					if (ad_type != null) {
						if (ad_type.length() > 0) {

							// Ad type 5 opens its landing page in AlertNotiView_old and skips the
							// click-type rules.
							if (Integer.parseInt(ad_type) == 5) {
								html5Activity(randingUrl);
								return true;
							}

							// Click type "1" plays media in MultimediaView_old, "3" opens the URL
							// in a viewer, "5" dials it and ignores a failure; any other click
							// type falls to the click options.
							if (adInfo.getClicktype().equalsIgnoreCase("1")) {

								sendClickTrack();
								Logger.print(Logger.INFO, BannerAdView.this.mTag, "strURL : "
										+ randingUrl);
								Intent i = new Intent(context,
										MultimediaView_old.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("mediaURL", randingUrl);
								context.startActivity(i);

							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"3")) {
								sendClickTrack();
								Logger.print(Logger.INFO, BannerAdView.this.mTag, "strURL : "
										+ randingUrl);

								Intent i = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(randingUrl));
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);

							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"5")) {
								sendClickTrack();
								Logger.print(Logger.INFO, BannerAdView.this.mTag, "strURL : "
										+ randingUrl);
								try {
									Intent i = new Intent(
											Intent.ACTION_DIAL, Uri
													.parse(randingUrl));
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(i);
								} catch (Exception e) {

								}

							} else {

								GetAppID();

								String iType = adInfo.getClickoption();
								if (iType != null) {
									if (iType.length() > 0) {

										// Option 1 and unknown options record a click and open the
										// landing page; options 2 and 3 open the redirect URL from
										// buildRedirectUrl without calling sendClickTrack, 2
										// without and 3 with the landing URL.
										switch (Integer.parseInt(iType)) {
										case 1:
											sendClickTrack();
											Logger.print(Logger.INFO,
													BannerAdView.this.mTag, "rand_url1 : "
															+ randingUrl);

											Intent i = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(i);
											break;
										case 2:
											randingUrl = buildRedirectUrl("");
											Logger.print(Logger.INFO,
													BannerAdView.this.mTag, "rand_url2 : "
															+ randingUrl);

											Intent j = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(j);

											break;
										case 3:
											randingUrl = buildRedirectUrl(randingUrl);
											Logger.print(Logger.INFO,
													BannerAdView.this.mTag, "rand_url3 : "
															+ randingUrl);

											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent);
											break;
										case 4:
											return false;

										case 6:
											return false;
										default:
											sendClickTrack();
											Logger.print(Logger.INFO,
													BannerAdView.this.mTag, "rand_url4 : "
															+ randingUrl);

											Intent k = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(k);
											break;
										}
									}

								}
							}

						} else {

							// Same rules as above for an empty ad type, without the log lines.
							if (adInfo.getClicktype().equalsIgnoreCase("1")) {

								sendClickTrack();
								Intent i = new Intent(context,
										MultimediaView_old.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("mediaURL", randingUrl);
								context.startActivity(i);

							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"3")) {
								sendClickTrack();

								Intent i = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(randingUrl));
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);
							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"5")) {
								sendClickTrack();
								try {
									Intent intent = new Intent(
											Intent.ACTION_DIAL, Uri
													.parse(randingUrl));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
								} catch (Exception e) {

								}

							} else {

								GetAppID();

								String iType = adInfo.getClickoption();
								if (iType != null) {
									if (iType.length() > 0) {

										switch (Integer.parseInt(iType)) {
										case 1:
											sendClickTrack();

											Intent i = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(i);
											break;
										case 2:
											randingUrl = buildRedirectUrl("");

											Intent j = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(j);

											break;
										case 3:
											randingUrl = buildRedirectUrl(randingUrl);

											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent);
											break;

										case 4:
											return false;

										case 6:
											return false;

										default:
											sendClickTrack();

											Intent k = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(k);
											break;
										}
									}

								}
							}

						}

					}
				}
			}
			return true;
		}

		/**
		 * Clears the WebView's history and cache and asks it and the runtime to free memory; any
		 * exception is only printed.
		 */
		public void destroyItem() {

			try {
				webView.clearHistory();
				webView.clearCache(true);
				webView.freeMemory();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Builds a banner into the given animation layout (main image, an icon plus two text lines,
	 * and an optional logo button at the bottom right) and then adds that layout to itself. Each
	 * animation layout can serve only one BannerLayout, since addView throws when a view already
	 * has a parent.
	 */
	class BannerLayout extends RelativeLayout {

		private TextView titleView = null;
		private TextView contentView = null;
		private ImageView mainImage = null;
		private ImageView iconImage = null;
		private ImageView buttonView = null;
		private LinearLayout container = null;
		private RelativeLayout parentLayout = null;
		private LinearLayout iconContainer = null;

		public void setSDKImageDraw(Drawable imgDrawable) {
			if (mainImage != null)
				mainImage.setImageDrawable(imgDrawable);
		}

		/**
		 * With non-empty content the title sits at the bottom of its half and the content below
		 * it; otherwise the content is hidden and the title is centred vertically.
		 */
		public void setChangeType(Drawable iconDrawable, String title,
				String content) {

			if (iconDrawable == null) {
				iconContainer.setVisibility(View.GONE);
			} else {

				// iconDrawable must be a BitmapDrawable; the icon is sized to 60 by 60 units
				// converted by DpConverter.
				Bitmap iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
				if (iconBitmap != null) {
					iconBitmap.getWidth();
					iconBitmap.getHeight();
					int px = 60;
					int ipx = 60;

					px = DpConverter.DPFromPixel(context, px);

					ipx = DpConverter.DPFromPixel(context, ipx);

					LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
							px, ipx);
					// Margins are in pixels.
					lParams.setMargins(5, 3, 3, 3);
					iconContainer.setLayoutParams(lParams);
					iconImage.setMinimumHeight(ipx);
					iconImage.setMinimumWidth(px);

				}
				iconImage.setBackgroundDrawable(iconDrawable);
				iconContainer.setVisibility(View.VISIBLE);
			}

			titleView.setText(title);

			if (content != null && content.length() > 0) {
				titleView.setGravity(Gravity.BOTTOM);
				contentView.setText(content);
				contentView.setVisibility(View.VISIBLE);
			} else {
				titleView.setGravity(Gravity.CENTER_VERTICAL);
				contentView.setVisibility(View.GONE);
			}

		}

		/**
		 * The text colour gets a leading "#" when missing, so "FF0000" becomes "#FF0000"; an empty
		 * or unparseable colour becomes white.
		 */
		public BannerLayout(Context context, Drawable imgDrawable,
				RelativeLayout animLayout, Drawable iconDrawable, String title,
				String content, int imgWidth, int imgHeight, String textColor) {

			super(context);

			String color = "";

			if (textColor != null && textColor.length() > 0) {
				if (textColor.indexOf("#") == -1)
					color = "#" + textColor;
				else
					color = textColor;

			} else {
				color = "#FFFFFF";
			}

			try {
				Color.parseColor(color);
			} catch (Exception e) {
				color = "#FFFFFF";
			}

			parentLayout = animLayout;
			mainImage = new ImageView(BannerAdView.this.context);
			mainImage.setLayoutParams(new FrameLayout.LayoutParams(imgWidth,
					imgHeight));

			mainImage.setImageDrawable(imgDrawable);

			LinearLayout.LayoutParams conParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			container = new LinearLayout(BannerAdView.this.context);
			container.setLayoutParams(conParam);

			// Icon Image -
			iconContainer = new LinearLayout(BannerAdView.this.context);
			LinearLayout.LayoutParams iconParam = null;
			if (iconDrawable != null) {
				Bitmap iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();

				if (iconBitmap != null) {
					iconBitmap.getWidth();
					iconBitmap.getHeight();
					int px = 60;
					int ipx = 60;

					px = DpConverter.DPFromPixel(BannerAdView.this.context, px);

					ipx = DpConverter.DPFromPixel(BannerAdView.this.context, ipx);

					iconParam = new LinearLayout.LayoutParams(px, ipx);
					iconParam.setMargins(5, 3, 3, 3);

					iconContainer.setLayoutParams(iconParam);
					iconImage.setMinimumHeight(ipx);
					iconImage.setMinimumWidth(px);

				}
			} else {
				iconParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				iconParam.setMargins(5, 3, 3, 3);
			}
			iconContainer.setLayoutParams(iconParam);

			iconImage = new ImageView(BannerAdView.this.context);

			iconImage.setBackgroundDrawable(iconDrawable);
			iconContainer.setGravity(Gravity.CENTER_VERTICAL);

			iconContainer.addView(iconImage);

			LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			textLayout.setMargins(10, 0, 0, 0);

			LinearLayout textLay = new LinearLayout(BannerAdView.this.context);
			textLay.setLayoutParams(textLayout);
			textLay.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			textViewParam.weight = 1;

			titleView = new TextView(BannerAdView.this.context);
			titleView.setText(title);
			titleView.setTextSize(16);
			titleView.setLayoutParams(textViewParam);
			titleView.setGravity(Gravity.BOTTOM);
			titleView.setTextColor(Color.parseColor(color));
			titleView.setPaintFlags(titleView.getPaintFlags()
					| Paint.FAKE_BOLD_TEXT_FLAG);

			contentView = new TextView(BannerAdView.this.context);
			contentView.setText(content);
			contentView.setTextSize(16);
			contentView.setLayoutParams(textViewParam);
			contentView.setGravity(Gravity.TOP);
			contentView.setTextColor(Color.parseColor(color));

			textLay.addView(titleView);
			textLay.addView(contentView);

			container.addView(iconContainer);
			container.addView(textLay);

			container.setGravity(Gravity.CENTER_VERTICAL);

			animLayout.addView(mainImage);
			animLayout.addView(container);

			int buttonWidth = 25;
			int buttonHeight = 20;

			buttonWidth = DpConverter.DPFromPixel(BannerAdView.this.context,
					buttonWidth);

			buttonHeight = DpConverter.DPFromPixel(BannerAdView.this.context,
					buttonHeight);

			RelativeLayout.LayoutParams llpmanbtn = new RelativeLayout.LayoutParams(
					buttonWidth, buttonHeight);
			llpmanbtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			llpmanbtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			buttonView = new ImageView(BannerAdView.this.context);
			buttonView.setLayoutParams(llpmanbtn);

			buttonView.setImageDrawable(getButtonImage(1));
			buttonView.setId(6666);

			// Reset because the layout has just been rebuilt.
			rendered = false;
			if (manLogoEnabled)
				animLayout.addView(buttonView);

			addView(animLayout);
			if (iconDrawable == null) {
				iconContainer.setVisibility(View.GONE);
			}

		}

		/**
		 * Sizes the main image and the animation layout to w by h and places the layout by
		 * alignment; showBanner calls this for every ad, since sizes change with each image.
		 */
		public void setBaseLayoutParm(int w, int h) {

			rendered = false;
			mainImage.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
			RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
					w, h);

			if (alignment == 0) {
				parm.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else if (alignment == 1) {
				parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (alignment == 2) {
				parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else {
				parm.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}

			parentLayout.setLayoutParams(parm);

		}

		/**
		 * Recycles the bitmaps of the main image, icon and logo, and the shared cachedBitmap; the
		 * views cannot draw them afterwards.
		 */
		public void finalizeSDKView() {
			if (mainImage != null) {
				recycleImage(mainImage);
			}
			if (cachedBitmap != null) {
				cachedBitmap.recycle();
			}

			if (iconImage != null) {
				recycleImage(iconImage);
			}

			if (buttonView != null) {
				recycleImage(buttonView);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent payload) {

			// Returning false leaves the touch unconsumed, so in point-locker mode the parent
			// receives it.
			if (pointLockerMode) {
				return false;
			}

			// Other actions such as ACTION_DOWN still return true, which Android needs in order to
			// deliver the later ACTION_UP to this view.
			switch (payload.getAction()) {
			case MotionEvent.ACTION_UP:
				if (loadFailed) {
					return true;
				}
				if (networkHelper.IsNetWorkConnected()) {

					String randingUrl = adInfo.getRandingurl();
					String ad_type = adInfo.getAd_type();
					adInfo.getClicktype();
					htmlOpened = true;
					if (randingUrl.length() > 0) {
						playSoundEffect(SoundEffectConstants.CLICK);
						if (ad_type != null && ad_type.length() > 0) {

							if (Integer.parseInt(ad_type) == 5) {
								html5Activity(randingUrl);
								return true;
							}

							if (adInfo.getClicktype().equalsIgnoreCase("1")) {

								sendClickTrack();
								Intent i = new Intent(context,
										MultimediaView_old.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("mediaURL", randingUrl);
								context.startActivity(i);

							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"3")) {
								sendClickTrack();

								Intent i = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(randingUrl));
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);
							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"5")) {
								sendClickTrack();
								try {
									Intent intent = new Intent(
											Intent.ACTION_DIAL, Uri
													.parse(randingUrl));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
								} catch (Exception e) {

								}

							} else {

								GetAppID();

								String iType = adInfo.getClickoption();
								if (iType != null) {
									if (iType.length() > 0) {

										// Unlike setController, options 4 and 6 are not special
										// here and fall to the default, which records a click and
										// opens the landing page.
										switch (Integer.parseInt(iType)) {
										case 1:
											sendClickTrack();

											Intent i = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(i);
											break;
										case 2:
											randingUrl = buildRedirectUrl("");

											Intent j = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(j);

											break;
										case 3:
											randingUrl = buildRedirectUrl(randingUrl);

											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent);
											break;
										default:
											sendClickTrack();

											Intent k = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(k);
											break;
										}
									}

								}
							}

						} else {

							if (adInfo.getClicktype().equalsIgnoreCase("1")) {

								sendClickTrack();
								Intent i = new Intent(context,
										MultimediaView_old.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								i.putExtra("mediaURL", randingUrl);
								context.startActivity(i);

							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"3")) {
								sendClickTrack();

								Intent i = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(randingUrl));
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);
							} else if (adInfo.getClicktype().equalsIgnoreCase(
									"5")) {
								sendClickTrack();
								try {
									Intent intent = new Intent(
											Intent.ACTION_DIAL, Uri
													.parse(randingUrl));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
								} catch (Exception e) {

								}

							} else {

								GetAppID();

								String iType = adInfo.getClickoption();
								if (iType != null) {
									if (iType.length() > 0) {

										switch (Integer.parseInt(iType)) {
										case 1:
											sendClickTrack();

											Intent i = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(i);
											break;
										case 2:
											randingUrl = buildRedirectUrl("");

											Intent j = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(j);

											break;
										case 3:
											randingUrl = buildRedirectUrl(randingUrl);

											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent);
											break;
										default:
											sendClickTrack();

											Intent k = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(randingUrl));
											k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(k);
											break;
										}
									}

								}
							}

						}

					}
				}
				return true;
			default:
				break;
			}

			return true;
		}

		/**
		 * Runs the animation on the logo button only, keeps its end state, and reports its end to
		 * an AnimationEndListener.
		 */
		public void setAnimated(Animation rotate) {

			rotate.setFillAfter(true);
			rotate.setAnimationListener(new AnimationEndListener(this));
			if (buttonView != null)
				buttonView.startAnimation(rotate);

		}

	}

	/**
	 * Replaces any dialog already open; the positive button opens imgURL through
	 * OpenUrlOnClickListener and the negative one goes to RetryDialogClickListener.
	 */
	public void createAlertDlgAdvertise(String title, String text,
			String imgURL) {

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		dialog = new AlertDialog.Builder(context).setCancelable(true)
				.setTitle(title).setMessage(text)
				.setPositiveButton("이동", new OpenUrlOnClickListener(this, imgURL))
				.setNegativeButton("취소", new RetryDialogClickListener(this))
				.show();

	}

	// Fills the background with the colour of the image's top-left pixel.
	public void setBackGround(Bitmap icon) {
		if (icon != null) {
			// A 1x1 bitmap used as a background stretches to fill the whole view with that one
			// colour.
			Bitmap scaledBitmap = Bitmap.createBitmap(icon, 0, 0,
					1, 1);

			BitmapDrawable backDrawable = new BitmapDrawable(scaledBitmap);

			setBackgroundDrawable(backDrawable);
		}
	}

	/**
	 * Scales the image's top-left pixel to the given size, giving a single-colour drawable; a null
	 * image returns null.
	 */
	public Drawable getBackStrech(Bitmap icon, int displayWidth, int display_Height) {
		BitmapDrawable backDrawable = null;
		if (icon != null) {
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(
					Bitmap.createBitmap(icon, 0, 0, 1, 1), displayWidth,
					display_Height, true);

			scaledBitmap.getWidth();
			scaledBitmap.getHeight();

			backDrawable = new BitmapDrawable(scaledBitmap);
		}

		return backDrawable;
	}

	/**
	 * Returns a new 800x80 bitmap filled with opaque red and does not change this view's
	 * background.
	 */
	public Bitmap setBackGroundColor() {

		Bitmap bmp = Bitmap.createBitmap(800, 80, Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(bmp);
		c.drawColor(Color.rgb(255, 0, 0));
		return bmp;
	}

	/**
	 * Unlike the other intents, this one has no FLAG_ACTIVITY_NEW_TASK, so context must be an
	 * Activity for startActivity to succeed.
	 */
	public void html5Activity(String strURL) {

		if (strURL != null) {
			if (strURL.length() > 0) {
				this.htmlOpened = true;
				Intent i = new Intent(context,
						AlertNotiView_old.class);
				i.putExtra("weburl", strURL);
				context.startActivity(i);
			}

		}

	}

	/**
	 * The rotate time is in seconds: null or empty uses 10 s, "15" gives 15000 ms, and "0" cancels
	 * rotation. The runnable is removed before posting so at most one is pending; non-numeric text
	 * throws NumberFormatException.
	 */
	public void SetRotateTimer() {

		if (adInfo != null) {
			String frequency = adInfo.getRotatetime();

			if (frequency == null || frequency.length() == 0) {
				rotateInterval = 10000;
			} else {

				if (frequency.equalsIgnoreCase("0")) {

					handler.removeCallbacks(adView.getmRunnable());
					return;

				}

				rotateInterval = Integer.parseInt(frequency) * 1000;
			}
			handler.removeCallbacks(adView.getmRunnable());
			handler.postDelayed(adView.getmRunnable(), rotateInterval);

		}

	}

	/**
	 * A null listener is ignored and keeps the current one; a later Initalize replaces it with the
	 * host's listener.
	 */
	public void setManAdListner(BannerListener listner) {
		if (listner != null) {
			adListener = listner;
		}

	}

	/**
	 * Joins lines without their terminators, so "a\nb" becomes "ab"; it reads with the platform
	 * default charset and closes the stream.
	 */
	public static String convertStreamToString(InputStream stream)
			throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(stream));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = br.readLine()) != null) {
			buffer.append(line);
		}
		stream.close();
		return buffer.toString();

	}

	/**
	 * Recycles the bitmap only for a BitmapDrawable, then detaches the drawable's callback from
	 * the view.
	 */
	private static void recycleImage(ImageView view) {

		if (view != null) {
			Drawable drawable = view.getDrawable();
			if (drawable != null) {
				if (drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					if (bitmap != null) {
						bitmap.recycle();
					}
				}
				drawable.setCallback(null);
			}
		}
	}

	private int getSDKHeight() {
		int sdkHeight = 0;
		Resources rs = getResources();
		DisplayMetrics dm = rs.getDisplayMetrics();

		// densityDpi / dpiBase * dpHeightBase, truncated: 480 gives 150 pixels and 160 gives 50.
		sdkHeight = (int) (((float) dm.densityDpi / dpiBase) * dpHeightBase);

		return sdkHeight;

	}

	public void isManLogo(boolean isManLogo) {
		manLogoEnabled = isManLogo;
	}

	public void isAnimateImageBanner(boolean isAnimateBanner) {
		animateBanner = isAnimateBanner;
	}

	public void setPointLockerMode(boolean isLockerPointMode) {
		pointLockerMode = isLockerPointMode;

	}

	/**
	 * Never returns null; a missing or empty landing URL becomes "".
	 */
	public String getRandingURL()
	{
		String randingURL = adInfo.getRandingurl();
		if (randingURL == null || randingURL.length() <= 0) randingURL = "";

		return randingURL;
	}

	/**
	 * sdkClickUrl followed by the default query and the house value; it stays empty when adInfo is
	 * null.
	 */
	public String getClickTagURL()
	{
		String url = "";
		String APP_ID = GetAppID();
		if (adInfo != null)
		{
			url = "/" + APP_ID + "?ads_no=" + adInfo.getAdsno() + "&img_no="
					+ adInfo.getImgno() + "&house=" + adInfo.getHouse();
			url = sdkClickUrl + url;
		}

		return url;
	}

	/**
	 * An empty URL does nothing; otherwise a SampledImageLoadTask runs on a new thread.
	 */
	public void getReloadImage(String imgUrl) {

		if (imgUrl.length() <= 0)
			return;
		Thread t = new Thread(new SampledImageLoadTask(this, imgUrl));

		t.start();
	}

}
