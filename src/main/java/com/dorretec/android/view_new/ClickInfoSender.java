/*
 * Reports a click by opening the given URL with the view's User-Agent parts and timeouts, then
 * closing the response unread. Failures are logged only when the view's debugLog flag is set;
 * otherwise they are dropped.
 */
package com.dorretec.android.view_new;

import android.util.Log;

import java.net.URL;
import java.net.URLConnection;

class ClickInfoSender implements Runnable {
    final AdView_new view;
    private final String url;

    ClickInfoSender(AdView_new view, String url) {
        this.view = view;
        this.url = url;
    }

    public void run() {
        try {
            URLConnection ucon = new URL(this.url).openConnection();
            ucon.setRequestProperty("User-Agent", this.view.userAgentName + " " + this.view.userAgentVersion + " " + this.view.userAgentDevice + " SampleSDKVer=2.0");
            ucon.setConnectTimeout(this.view.connectTimeout);
            ucon.setReadTimeout(this.view.readTimeout);
            // Opening the input stream is what sends the request and waits for the response; the
            // body is discarded.
            ucon.getInputStream().close();
        } catch (Exception ex) {
            if (this.view.debugLog) {
                Log.e("ADSDK", "Failed to SendClickInfoToServer : " + ex.toString());
            }
        }
    }
}
