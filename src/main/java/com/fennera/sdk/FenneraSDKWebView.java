package com.fennera.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.fennera.manager.LogPrint;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The web view of the SDK's popups.
 */
public class FenneraSDKWebView extends WebView {

	/** The close link of the popup page built by setType. */
	static final String CLOSE_URL = "fennera://close";

	public FenneraSDKWebView(Context context) {
		super(context);
		init();
	}

	public FenneraSDKWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getSettings().setJavaScriptEnabled(true);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Loads url; links open in the browser. The listener hears whether the page loaded.
	 */
	public void setLoadUrl(String url, final FenneraSDK.OnPopupCallbackListener listener) {
		setWebViewClient(new WebViewClient() {
			private boolean failed;

			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null && !failed) listener.onPopupCallback(true);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				failed = true;
				if (listener != null) listener.onPopupCallback(false);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}
		});
		loadUrl(url);
	}

	/**
	 * Shows the popup ad of a type ("Key.VIEW_TYPE_INTRO", "Key.VIEW_TYPE_ENDING",
	 * "Key.VIEW_TYPE_FULL_ENDING") from the ad server in the activity: root and the activity's
	 * window appear once the page is in; the ad opens its landing page in the browser, and both
	 * the ad and the close link finish the activity. No ad finishes it at once.
	 */
	public void setType(final Activity activity, String type, final RelativeLayout root) {
		FenneraSDK.bannerCall(activity, "Key.VIEW_TYPE_INTRO".equals(type) ? "Key.FENNERA_MEDIA_INTRO_S_VALUE" : "Key.FENNERA_MEDIA_S_VALUE")
				.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					showPage(activity, root, adPage(activity, response, "<p><a href=\"" + CLOSE_URL + "\">" + activity.getString(R.string.fennera_popup_close) + "</a></p>"));
				} catch (Exception e) {
					LogPrint.e("FenneraSDKWebView :: setType() no ad", e);
					activity.finish();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				LogPrint.e("FenneraSDKWebView :: setType() onFailure", t);
				activity.finish();
			}
		});
	}

	/** The page of the first ad of an adbnMobileBanner reply: its image, linking to its landing page, its title, then foot. */
	static String adPage(Context context, Response<ResponseBody> response, String foot) throws Exception {
		JSONObject client = new JSONObject(response.body().string()).getJSONArray("client").getJSONObject(0);
		AdItem ad = new AdItem(context, client.optString("target"), client.getJSONArray("data").getJSONObject(0));
		return "<html><body style=\"margin:0;text-align:center;background:#ffffff\">"
				+ "<a href=\"" + TextUtils.htmlEncode(ad.landingUrl) + "\"><img src=\"" + TextUtils.htmlEncode(ad.imgUrl) + "\" style=\"max-width:100%\"/></a>"
				+ "<p>" + TextUtils.htmlEncode(ad.title) + "</p>" + foot + "</body></html>";
	}

	private void showPage(final Activity activity, final RelativeLayout root, String html) {
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				root.setVisibility(View.VISIBLE);
				activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!CLOSE_URL.equals(url)) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				activity.finish();
				return true;
			}
		});
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
