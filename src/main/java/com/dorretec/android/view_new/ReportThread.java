/*
 * Thread that fires one tracking request at the given URL. It skips null or empty URLs and logs
 * the URL. The User-Agent is built from the player's adLabel, adCaption and osName. It allows 5 s
 * each to connect and to read, then disconnects. Errors are printed and dropped.
 */
package com.dorretec.android.view_new;

import com.dorretec.android.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

class ReportThread extends Thread {
    final ManVideoPlayer_new player;
    private final String url;

    ReportThread(ManVideoPlayer_new player, String url) {
        this.player = player;
        this.url = url;
    }

    public void run() {
        try {
            if (this.url != null && this.url.length() > 0) {
                Logger.print(Logger.INFO, this.player.logTag, this.url);
                HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
                if (conn != null) {
                    conn.setRequestProperty("User-Agent", this.player.adLabel + " " + this.player.adCaption + " " + this.player.osName + " SampleSDKVer=2.0");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // getResponseCode sends the request and reads only the status line; the body
                    // is never read.
                    conn.getResponseCode();
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
