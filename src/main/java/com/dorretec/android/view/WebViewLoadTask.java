/*
 * For a non-empty URL, creates a full-size WebView on the ending view, starts loading through
 * LoadingURL, and then adds the WebView and a centred spinner as children. The spinner is added
 * last, so it draws above the WebView. A null or empty URL does nothing. Because this creates and
 * adds views, it must run on the UI thread.
 */
package com.dorretec.android.view;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

class WebViewLoadTask implements Runnable {
    private final String url;
    final EndingAdView view;

    WebViewLoadTask(EndingAdView eav, String addr) {
        this.view = eav;
        this.url = addr;
    }

    @Override
    public void run() {
        if (this.url != null && this.url.length() > 0) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.view.webView = new WebView(this.view.context.getApplicationContext());
            this.view.webView.setLayoutParams(p);
            this.view.LoadingURL(this.url);
            this.view.addView(this.view.webView);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            this.view.progressBar = new ProgressBar(this.view.context, null, android.R.attr.progressBarStyle);
            this.view.addView(this.view.progressBar, lp2);
        }
    }
}
