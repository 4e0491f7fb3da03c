// Replacement for daum adam's ContentLoader (not served): fetches a page on a thread of its own and posts it back.
package net.daum.adam.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContentLoader {
	private final Handler handler;
	private final String userAgent;

	public ContentLoader(Handler handler, String userAgent) {
		this.handler = handler;
		this.userAgent = userAgent;
	}

	/** Posts what=2 with obj = the page and data "uri" = url, or what=1 when it cannot be fetched. */
	public void load(final String url) {
		new Thread(new Runnable() {
			public void run() {
				Message msg;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (userAgent != null) {
						connection.setRequestProperty("User-Agent", userAgent);
					}
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new java.io.IOException("HTTP " + connection.getResponseCode());
					}
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					InputStream in = connection.getInputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					msg = handler.obtainMessage(2, out.toString("UTF-8"));
					Bundle data = new Bundle();
					data.putString("uri", url);
					msg.setData(data);
				} catch (Exception e) {
					msg = handler.obtainMessage(1);
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
}
