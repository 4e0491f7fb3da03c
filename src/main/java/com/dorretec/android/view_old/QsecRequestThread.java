package com.dorretec.android.view_old;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one v1 player report (impression, play-seconds, click) and ignores the reply and every
 * failure; client marks reports of the player's own events, and all go out the same way.
 */
class QsecRequestThread extends Thread {
	final ManVideoPlayer_old player;
	private final String url;

	QsecRequestThread(ManVideoPlayer_old player, boolean client, String url) {
		this.player = player;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
			conn.setRequestProperty("User-Agent", android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE + " " + player.osName);
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.getResponseCode();
			conn.disconnect();
		} catch (Exception e) {
		}
	}
}
