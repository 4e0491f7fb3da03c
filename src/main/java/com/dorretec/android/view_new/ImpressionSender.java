/*
 * Reports an impression by opening the URL from the view's adInfo impression API with the view's
 * User-Agent parts and timeouts, then closing the response unread. Failures are logged only when
 * debugLog is set.
 */
package com.dorretec.android.view_new;

import android.util.Log;

import java.net.URL;
import java.net.URLConnection;

class ImpressionSender implements Runnable {
    final AdView_new view;

    ImpressionSender(AdView_new view) {
        this.view = view;
    }

    public void run() {
        try {
            URLConnection ucon = new URL(this.view.adInfo.getImpression_api()).openConnection();
            // This User-Agent ends in SampleSDKVer=1.0, while the click and report senders send
            // 2.0.
            ucon.setRequestProperty("User-Agent", this.view.userAgentName + " " + this.view.userAgentVersion + " " + this.view.userAgentDevice + " SampleSDKVer=1.0");
            ucon.setConnectTimeout(this.view.connectTimeout);
            ucon.setReadTimeout(this.view.readTimeout);
            ucon.getInputStream().close();
        } catch (Exception ex) {
            if (this.view.debugLog) {
                Log.e("ADSDK", "Failed to adverInfoBean.getImpression_api() : " + ex.toString());
            }
        }
    }
}
