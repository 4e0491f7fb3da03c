/*
 * Does the same report request as InterstitialReportSender: it opens the given URL with the
 * interstitial's User-Agent parts and timeouts and closes the response unread. Failures are
 * ignored without logging.
 */
package com.dorretec.android.view_new;

import java.net.URL;
import java.net.URLConnection;

class InterstitialReportSenderAlt implements Runnable {
    final InterstitialView_new view;
    private final String url;

    InterstitialReportSenderAlt(InterstitialView_new view, String url) {
        this.view = view;
        this.url = url;
    }

    public void run() {
        try {
            URLConnection ucon = new URL(this.url).openConnection();
            ucon.setRequestProperty("User-Agent", this.view.userAgentName + " " + this.view.userAgentVersion + " " + this.view.userAgentDevice + " SampleSDKVer=2.0");
            ucon.setConnectTimeout(this.view.connectTimeout);
            ucon.setReadTimeout(this.view.readTimeout);
            // The request is sent when the input stream is opened; closing it at once discards the
            // body.
            ucon.getInputStream().close();
        } catch (Exception e) {
        }
    }
}
