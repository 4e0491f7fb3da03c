package com.dorretec.android.view_old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorretec.android.device2.DeviceInfo;

/**
 * v1 interstitial: shows the ad page (extra "weburl") full screen with a close button, and in the
 * front-view form ("type" 1) play/pause buttons that broadcast the flicker state. It counts the
 * ad once shown, opens links in the browser and closes on the FINISH broadcast.
 */
public class InterstitialView_old extends Activity {
	int windowMode = 0;
	boolean flickerEnabled = false;
	final String baseUrl = DeviceInfo.Domain + "/sdkinterreturn";
	String userAgentPrefix = Build.MODEL;
	String userAgentMiddle = Build.VERSION.RELEASE;
	String userAgentSuffix = "Android OS";
	int connectTimeout = 4000;
	int readTimeout = 3000;

	WebView webView;
	private InterstitialCloseReceiver closeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		windowMode = intent.getIntExtra("type", 0);

		FrameLayout root = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new InterstitialChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					// no app can open this link; stay on the ad page
				}
				return true;
			}
		});
		root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout buttons = new LinearLayout(this);
		if (windowMode != 0) {
			addButton(buttons, "재생").setOnClickListener(new FlickerOnClickListener(this));
			addButton(buttons, "정지").setOnClickListener(new FlickerOffClickListener(this));
		}
		addButton(buttons, "닫기").setOnClickListener(new CloseClickListener(this));
		root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);

		closeReceiver = new InterstitialCloseReceiver(this);
		registerReceiver(closeReceiver, new IntentFilter("com.dorretec.android.action.FINISH"));

		String url = intent.getStringExtra("weburl");
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
		new Thread(new TrackingPingRunnable(this, "/" + intent.getStringExtra("appid") + "?cmp_no=" + intent.getStringExtra("cmp_no")
				+ "&ads_no=" + intent.getStringExtra("ads_no") + "&img_no=" + intent.getStringExtra("img_no") + "&house="
				+ intent.getStringExtra("house") + intent.getStringExtra("tarck_parm"))).start();
	}

	private Button addButton(LinearLayout buttons, String text) {
		Button button = new Button(this);
		button.setText(text);
		buttons.addView(button);
		return button;
	}

	void cleanUp() {
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	@Override
	protected void onDestroy() {
		cleanUp();
		super.onDestroy();
	}

	class InterstitialChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			new AlertDialog.Builder(InterstitialView_old.this).setMessage(message)
					.setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result)).setCancelable(false).show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			new AlertDialog.Builder(InterstitialView_old.this).setMessage(message)
					.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result)).setCancelable(false).show();
			return true;
		}
	}
}
