/*
 * A Runnable that sends an image exception report by opening the view's imgReloadUrl with the
 * given path appended. It differs from the backup sender only in that base URL, and the response
 * is ignored.
 */
package com.dorretec.android.view_old;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageExceptionLogSender implements Runnable {
	final BannerAdView adView;
	private final String urlPath;
	
	ImageExceptionLogSender(BannerAdView aThis, String url) {
		this.adView = aThis;
		this.urlPath = url;
	}
	
	@Override
	public void run() {		
		try {
        	URL url = new URL(adView.imgReloadUrl + urlPath);
        	
            URLConnection connection = url.openConnection();
            // The header is built from the device model, OS version and platform name, followed by
            // a fixed SDK tag.
            connection.setRequestProperty("User-Agent", adView.deviceModel + " " + adView.osVersion + " " + adView.platformName + " SampleSDKVer=1.0");
            connection.setConnectTimeout(adView.connectTimeout);
			connection.setReadTimeout(adView.readTimeout); // addong readtimeout setting
            // Opening the stream sends the request; nothing is read back.
            InputStream in = connection.getInputStream();
            
            in.close();
        } catch(Exception e) {
        	// Failures are swallowed and logged only in debug mode.
        	if (adView.debugMode) 
        		Log.e("ADSDK", "Failed to sendIamgeExceptionlog : " + e.toString());
        }
	}

}
