/*
 * A Runnable that reports a banner rotation by opening the view's sdkReturnUrl with the given path
 * appended. The response body is ignored.
 */
package com.dorretec.android.view_old;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class RollingInfoSender implements Runnable {
	final BannerAdView adView;
	private final String urlPath;
	
	RollingInfoSender(BannerAdView aThis, String url) {
		this.adView = aThis;
		this.urlPath = url;
	}
	
	@Override
	public void run() {
		try {
        	// The two parts are joined by plain concatenation, so urlPath must bring its own
        	// separator or query characters.
        	URL url = new URL(adView.sdkReturnUrl + urlPath);
            
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("User-Agent", adView.deviceModel + " " + adView.osVersion + " " + adView.platformName + " SampleSDKVer=1.0");
            connection.setConnectTimeout(adView.connectTimeout);
			connection.setReadTimeout(adView.readTimeout); // addong readtimeout setting
            // Opening the stream sends the request; it is closed unread.
            InputStream in = connection.getInputStream();
            
            in.close();
        } catch(Exception e) {
        	// Failures are swallowed and logged only in debug mode.
        	if(adView.debugMode) Log.e("ADSDK", "Failed to SendRollingInfoToServer : " + e.toString());
        }

	}

}
