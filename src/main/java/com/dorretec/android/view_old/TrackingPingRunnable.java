/*
 * Sends one HTTP request to the view's baseUrl followed by path, using the view's user agent parts
 * and timeouts; any exception is swallowed, so failures leave no trace.
 */
package com.dorretec.android.view_old;

import java.net.URL;
import java.net.URLConnection;

class TrackingPingRunnable implements Runnable {
	private final String path;
	final InterstitialView_old view;

	TrackingPingRunnable(InterstitialView_old view, String path) {
		this.view = view;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(new StringBuilder().append(view.baseUrl).append(this.path).toString());
			URLConnection connection = url.openConnection();
			// The user agent joins prefix, middle and suffix with single spaces, then appends a
			// fixed SDK version tag.
			connection.setRequestProperty("User-Agent", new StringBuilder().append(view.userAgentPrefix).append(" ").append(view.userAgentMiddle).append(" ").append(view.userAgentSuffix).append(" MezzoSDKVer=1.0").toString());
			connection.setConnectTimeout(view.connectTimeout);
			connection.setReadTimeout(view.readTimeout);
			// only the request matters; the response body is discarded
			connection.getInputStream().close();
		} catch (Exception e) { }
	}
}
