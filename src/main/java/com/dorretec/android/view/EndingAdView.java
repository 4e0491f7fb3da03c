package com.dorretec.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.listener.BannerListener;
import com.dorretec.android.model.Ad;

import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Ending ad: a view the host puts in its closing screen. startEndingAdView requests one ad and
 * shows it as a web page (v1, and v2 html ads) or an image (v2 image ads, "flexible" type only).
 * The listener gets 0 when an ad arrives, -100 without network, -200 on a failed request and
 * -300 to -700 for the server's error codes 1 to 5.
 */
public class EndingAdView extends android.widget.FrameLayout {

	Context context = null;
	final Handler handler = new Handler(Looper.getMainLooper());
	BannerListener listener = null;

	ProgressBar progressBar = null;
	WebView webView = null;
	private Bitmap adImage = null;

	boolean debug = false;
	String tag = "EndingAdView";
	final String requestBaseUrl = DeviceInfo.Domain + "/sdkending";
	final String trackingBaseUrl = DeviceInfo.Domain + "/sdkendingreturn";
	int connectTimeout = 5000;
	int readTimeout = 5000;

	String engineVersion = "";
	Ad adbean = null;
	String uuidKey = "";

	String age = "";
	String gender = "";
	String a_publisher = "";
	String a_media = "";
	String a_section = "";
	String mlEmail = "";
	String mlId = "";

	/** User-Agent parts: model, OS release, OS name. */
	String userAgentHead = "";
	String userAgentBody = "";
	String userAgentTail = "Android OS";

	private String appId = "";
	private String landingUrl = "";
	private NetworkChecker networkChecker = null;

	public EndingAdView(Context context) {
		super(context);
		this.context = context;
		networkChecker = new NetworkChecker(context);
	}

	public void setLoaction(boolean flag) {
		DeviceInfo.savePreferences(context, "Loaction", "Loaction", flag ? "1" : "0");
	}

	public void initalize(String appuid) {
		appId = appuid;
		if ("1".equals(DeviceInfo.getPreferences(context, "Loaction", "Loaction"))) {
			LocationHelper.GetDeviceLocation(context, debug);
		}
	}

	public void setAD_Infomation(String publisherKey, String mediaKey, String sectionKey) {
		a_publisher = publisherKey;
		a_media = mediaKey;
		a_section = sectionKey;
		DeviceInfo.setAD_Infomation(context, a_publisher, a_media);
	}

	public void setManAdListner(BannerListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	public void setUserAge(String age) {
		this.age = age;
	}

	public void setUserGender(String gender) {
		this.gender = gender;
	}

	/** "flexible" shows an image or a page, as the ad is; any other type always shows a page. */
	public void startEndingAdView(String type) {
		if (!networkChecker.IsNetWorkConnected()) {
			if (listener != null) {
				listener.onFailedToReceive(this, -100);
			}
			return;
		}
		handler.post(new EndingAdSendTask(this, "flexible".equals(type) ? 1 : 0));
	}

	void requestAd(int mode, int version) {
		new EndingAdRequestThread(this, version, mode).start();
	}

	void prepareRequest() {
		userAgentHead = Build.MODEL;
		userAgentBody = Build.VERSION.RELEASE;
		landingUrl = "";
	}

	public String GetAppID() {
		return appId;
	}

	public String getUUIDKey() {
		return UUID.randomUUID().toString();
	}

	private static String getValue(Element elem, String name) {
		return elem.getElementsByTagName(name).item(0).getChildNodes().item(0).getNodeValue();
	}

	/** v1 reply: the first ADInfo names the page to show and the ad to count. */
	void setAdParam(NodeList adList) {
		for (int i = 0; i < adList.getLength(); i++) {
			Element elem = (Element) adList.item(i);
			String errorCode = getValue(elem, "error_code");
			if ("0".equals(errorCode)) {
				landingUrl = getValue(elem, "randing_url");
				String path = "/" + appId + "?cmp_no=" + getValue(elem, "cmp_no") + "&ads_no=" + getValue(elem, "ads_no")
						+ "&img_no=" + getValue(elem, "img_no") + "&house=" + getValue(elem, "house");
				if (listener != null) {
					listener.onFailedToReceive(this, 0);
				}
				handler.post(new WebViewLoadTask(this, landingUrl));
				new Thread(new EndingAdPingTask(this, path)).start();
				return;
			}
			int code = "1".equals(errorCode) ? -300 : "2".equals(errorCode) ? -400 : "3".equals(errorCode) ? -500
					: "4".equals(errorCode) ? -600 : "5".equals(errorCode) ? -700 : 0;
			if (code != 0 && listener != null) {
				listener.onFailedToReceive(this, code);
			}
		}
	}

	void loadHtmlAd(String html) {
		handler.post(new WebViewLoadTask(this, html));
	}

	/** Runs on the request thread: fetches the image, then shows it on the main thread. */
	void loadImageAd(String path, String file) {
		try {
			InputStream in = new URL(path).openStream();
			adImage = BitmapFactory.decodeStream(in);
			in.close();
			landingUrl = adbean.getLanding_url();
			handler.post(new EndingAdDisplayTask(this));
		} catch (Exception e) {
			if (listener != null) {
				listener.onFailedToReceive(this, -900);
			}
		}
	}

	void displayAd() {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(adImage);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openLanding(landingUrl);
			}
		});
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	void sendImpression(String url) {
		if (url != null && url.length() > 0) {
			new Thread(new UrlPingTask(this, url)).start();
		}
	}

	/** A click reports to the ad's click api (v2) and opens the page in the browser. */
	private void openLanding(String url) {
		if (adbean != null && adbean.getClick_api().length() > 0) {
			new Thread(new ClickInfoSendTask(this, adbean.getClick_api())).start();
		}
		if (url != null && url.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Loads a page address, or the html of an ad. */
	void LoadingURL(String url) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new AdWebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageCommitVisible(WebView view, String url) {
				handler.post(new HideProgressBarOnCreateTask(EndingAdView.this));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				handler.post(new HideProgressBarOnFinishTask(EndingAdView.this));
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				handler.post(new HideProgressBarOnErrorTask(EndingAdView.this));
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				handler.post(new HideProgressBarOnLoadTask(EndingAdView.this));
				openLanding(url);
				return true;
			}
		});
		if (url.startsWith("http://") || url.startsWith("https://")) {
			webView.loadUrl(url);
		} else {
			webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
		}
	}

	class AdWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			new AlertDialog.Builder(context).setMessage(message)
					.setPositiveButton(android.R.string.ok, new AlertDialogOkListener(this, result)).setCancelable(false).show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			new AlertDialog.Builder(context).setMessage(message)
					.setPositiveButton(android.R.string.ok, new ConfirmDialogOkListener(this, result))
					.setNegativeButton(android.R.string.cancel, new ConfirmDialogCancelListener(this, result)).setCancelable(false).show();
			return true;
		}
	}
}
