/*
 * Chrome client that stores each page-load progress value, 0 to 100, in the WebHolder's
 * webProgress before passing it on to the default handling.
 */
package com.dorretec.android.view_new;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final AdView_new.WebHolder listener;

    WebProgressClient(AdView_new.WebHolder listener) {
        this.listener = listener;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        this.listener.webProgress = newProgress;
        super.onProgressChanged(view, newProgress);
    }
}
