package com.dorretec.android.view_old;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the html5 page of a banner (ad type 5, extra "weburl") in a full-screen WebView.
 */
public class AlertNotiView_old extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra("weburl");
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}
}
