/*
 * A Runnable that reports a click by opening the view's click base URL with the given path
 * appended. The response body is ignored.
 */
package com.dorretec.android.view_old;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ClickInfoSender implements Runnable {
	final BannerAdView adView;
	private final String urlPath;
	
	ClickInfoSender(BannerAdView aThis, String url) {
		this.adView = aThis;
		this.urlPath = url;
	}
	
	@Override
	public void run() {
		try {
        	// The two parts are joined by plain concatenation, so urlPath must bring its own
        	// separator or query characters.
        	URL url = new URL(adView.sdkClickUrl + urlPath);
        	
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("User-Agent", adView.deviceModel + " " + adView.osVersion + " " + adView.platformName + " SampleSDKVer=1.0");
            connection.setConnectTimeout(adView.connectTimeout);
			connection.setReadTimeout(adView.readTimeout); // addong readtimeout setting
            // Opening the input stream sends the request; the stream is then closed without being
            // read.
            InputStream in = connection.getInputStream();
            
            in.close();
        } catch(Exception e) {
        	// Any failure, such as a malformed URL or a timeout, is swallowed and logged only in
        	// debug mode.
        	if(adView.debugMode) Log.e("ADSDK", "Failed to SendClickInfoToServer : " + e.toString());
        }

	}

}
