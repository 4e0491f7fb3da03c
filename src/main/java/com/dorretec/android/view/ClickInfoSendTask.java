/*
 * Sends a click notification to a full URL, using the ending view's user-agent parts with an SDK
 * 2.0 tag and the view's timeouts. Failures are swallowed and logged only when the view's debug
 * flag is set.
 */
package com.dorretec.android.view;

import android.util.Log;

import java.net.URL;
import java.net.URLConnection;

class ClickInfoSendTask implements Runnable {
    private final String url;
    final EndingAdView view;

    ClickInfoSendTask(EndingAdView eav, String addr) {
        this.view = eav;
        this.url = addr;
    }

    @Override
    public void run() {
        try {
            URLConnection cntn = new URL(this.url).openConnection();
            cntn.setRequestProperty("User-Agent", this.view.userAgentHead + " " + this.view.userAgentBody + " " + this.view.userAgentTail + " MezzoSDKVer=2.0");
            cntn.setConnectTimeout(this.view.connectTimeout);
            cntn.setReadTimeout(this.view.readTimeout);
            // Opening the input stream is what sends the request; closing it straight away
            // discards the body.
            cntn.getInputStream().close();
        } catch (Exception e) {
            if (this.view.debug) {
                Log.e("ADSDK", new StringBuilder("Failed to SendClickInfoToServer : ").append(e.toString()).toString());
            }
        }
    }
}
