/*
 * Sends one GET to an impression URL with the player's user agent, an SDK 2.0 tag and five-second
 * connect and read timeouts. Reading the response code is what performs the request, and the body
 * is never read. The URL is trimmed first, and any exception is dropped silently.
 */
package com.dorretec.android.view;

import com.dorretec.android.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

class UserAgentPingTask extends Thread {
    private final String url;
    final ManVideoPlayer player;

    UserAgentPingTask(ManVideoPlayer mvp, String impressionUrl) {
        this.player = mvp;
        this.url = impressionUrl;
    }

    @Override
    public void run() {
        try {
            Logger.print(Logger.INFO, this.player.tag, this.url);
            HttpURLConnection httpconn = (HttpURLConnection) new URL(this.url.trim()).openConnection();
            if (httpconn != null) {
                httpconn.setRequestProperty("User-Agent", this.player.userAgentHead + " " + this.player.userAgentBody + " " + this.player.userAgentTail + " MezzoSDKVer=2.0");
                httpconn.setConnectTimeout(5000);
                httpconn.setReadTimeout(5000);
                httpconn.getResponseCode();
                httpconn.disconnect();
            }
        } catch (Exception e) {
        }
    }
}
