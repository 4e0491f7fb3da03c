/*
 * Fires a tracking request to the view's tracking base URL with the given path appended, sending
 * the view's user agent with an SDK 1.0 tag. The response is closed unread, and any exception is
 * dropped without logging, so a failed ping stays silent.
 */
package com.dorretec.android.view;

import java.net.URL;
import java.net.URLConnection;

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
            URLConnection cn = new URL(this.view.trackingBaseUrl + this.path).openConnection();
            cn.setRequestProperty("User-Agent", this.view.userAgentHead + " " + this.view.userAgentBody + " " + this.view.userAgentTail + " MezzoSDKVer=1.0");
            cn.setConnectTimeout(this.view.connectTimeout);
            cn.setReadTimeout(this.view.readTimeout);
            cn.getInputStream().close();
        } catch (Exception e) {
        }
    }
}
