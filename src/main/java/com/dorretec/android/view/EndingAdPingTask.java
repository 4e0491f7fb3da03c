package com.dorretec.android.view;

import java.net.URL;
import java.net.URLConnection;

/**
 * Sends a tracking hit to trackingBaseUrl plus the given path, and ignores every failure.
 */
class EndingAdPingTask implements Runnable {
    private final String path;
    final EndingAdView view;

    EndingAdPingTask(EndingAdView eav, String addr) {
        this.view = eav;
        this.path = addr;
    }

    @Override
    public void run() {
        try {
            // The path is appended directly, so it must begin with the separator the base URL
            // expects.
            URLConnection cn = new URL(new StringBuilder(String.valueOf(this.view.trackingBaseUrl)).append(this.path).toString()).openConnection();
            cn.setRequestProperty("User-Agent", new StringBuilder(String.valueOf(this.view.userAgentHead)).append(" ").append(this.view.userAgentBody).append(" ").append(this.view.userAgentTail).append(" MezzoSDKVer=1.0").toString());
            cn.setConnectTimeout(this.view.connectTimeout);
            cn.setReadTimeout(this.view.readTimeout);
            // Opening and closing the stream sends the request without reading the body.
            cn.getInputStream().close();
        } catch (Exception e) {
        }
    }
}
