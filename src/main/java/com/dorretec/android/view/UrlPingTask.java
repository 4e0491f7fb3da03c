/*
 * Sends one GET to a given URL and discards the reply, using EndingAdView's User-Agent parts and
 * timeouts; any failure is silently ignored. As a Runnable it runs on whatever thread the caller
 * chooses.
 */
package com.dorretec.android.view;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class UrlPingTask implements Runnable {
    final EndingAdView endingAdView;
    private final String url;

    UrlPingTask(EndingAdView endingAdView, String url) {
        this.endingAdView = endingAdView;
        this.url = url;
    }

    public void run() {
        try {
            URLConnection connection = new URL(this.url).openConnection();
            // The User-Agent joins the three EndingAdView parts with spaces and ends with the same
            // SDK token InterstitialLoadThread sends.
            connection.setRequestProperty("User-Agent", String.valueOf(this.endingAdView.userAgentHead) + " " + this.endingAdView.userAgentBody + " " + this.endingAdView.userAgentTail + " MezzoSDKVer=2.0");
            connection.setConnectTimeout(this.endingAdView.connectTimeout);
            connection.setReadTimeout(this.endingAdView.readTimeout);

            // Opening the stream sends the request; the response body is not needed
        	InputStream is = connection.getInputStream();
            is.close();
            
        } catch (Exception e) {
        	
        }
    }
}
