/*
 * Background thread that hits a tracking URL with a GET request. It logs the URL, sends a
 * User-Agent built from the player's device info and a fixed SDK tag, and waits for the status
 * code. Blank URLs are skipped, and failures are only printed.
 */
package com.dorretec.android.view_new;

import java.net.HttpURLConnection;
import java.net.URL;

import com.dorretec.android.util.Logger;

class TrackingPingThread extends Thread {

	final ManVideoPlayer_new_chg player;
	
	private final String url;
	
	TrackingPingThread(ManVideoPlayer_new_chg player, final String url) {
		this.player = player;
		this.url = url;
	}
	
	@Override
	public void run() {
		try {
			if (url == null || url.length() <= 0) return;

			Logger.print(Logger.INFO, player.logTag, url);

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();

			if (conn != null) {
				conn.setRequestProperty(
						"User-Agent",
						player.infoC + " " + player.infoD + " " + player.osName
								+ " ExampleSDKVer=2.0");
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				// Reading the response code is what sends the request; the body is never read.
				conn.getResponseCode();
				conn.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
