/*
 * A WebChromeClient for the web banner whose progress callback only defers to the default
 * behaviour.
 */
package com.dorretec.android.view_old;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @internal
 * 웹뷰의 진행 상태를 받기 위한 클래스
 */
class WebProgressListener extends WebChromeClient {
	final BannerAdView.WebBannerLayout wbLayout;
	
	WebProgressListener(BannerAdView.WebBannerLayout aThis) {
		this.wbLayout = aThis;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
