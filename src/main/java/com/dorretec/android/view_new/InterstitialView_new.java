package com.dorretec.android.view_new;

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

/**
 * v2 interstitial: shows the ad's html (extra "html") full screen with a close button, and in the
 * front-view form ("type" 1) play/pause buttons that broadcast the flicker state. It sends the
 * impression ("imps") once shown; a link opens in the browser and reports the click ("click_url").
 * It closes on the FINISH broadcast.
 */
public class InterstitialView_new extends Activity {
	int flickerMode = 0;
	boolean flickerOn = false;
	String userAgentName = Build.MODEL;
	String userAgentVersion = Build.VERSION.RELEASE;
	String userAgentDevice = "Android OS";
	int connectTimeout = 4000;
	int readTimeout = 3000;

	WebView webView;
	private CloseReceiver closeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		flickerMode = intent.getIntExtra("type", 0);

		FrameLayout root = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new JsDialogHandler());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String clickUrl = intent.getStringExtra("click_url");
				if (clickUrl != null && clickUrl.length() > 0) {
					new Thread(new InterstitialReportSenderAlt(InterstitialView_new.this, clickUrl)).start();
				}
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
		if (flickerMode != 0) {
			addButton(buttons, "재생").setOnClickListener(new PlayClickListener(this));
			addButton(buttons, "정지").setOnClickListener(new PauseClickListener(this));
		}
		addButton(buttons, "닫기").setOnClickListener(new CloseClickListener(this));
		root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);

		closeReceiver = new CloseReceiver(this);
		registerReceiver(closeReceiver, new IntentFilter("com.dorretec.android.action.FINISH"));

		String html = intent.getStringExtra("html");
		if (html != null && html.length() > 0) {
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
		String imps = intent.getStringExtra("imps");
		if (imps != null && imps.length() > 0) {
			new Thread(new InterstitialReportSender(this, imps)).start();
		}
	}

	private Button addButton(LinearLayout buttons, String text) {
		Button button = new Button(this);
		button.setText(text);
		buttons.addView(button);
		return button;
	}

	void release() {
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
		release();
		super.onDestroy();
	}

	class JsDialogHandler extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			new AlertDialog.Builder(InterstitialView_new.this).setMessage(message)
					.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).setCancelable(false).show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			new AlertDialog.Builder(InterstitialView_new.this).setMessage(message)
					.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
					.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result)).setCancelable(false).show();
			return true;
		}
	}
}
