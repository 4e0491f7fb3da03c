// Stand-in for the igaworks display-ad SDK's request sender (not served): asks the replacement ad server
// (da.igaworks.example) on a thread and answers on the main thread.
package com.igaworks.displayad.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.displayad.interfaces.NetResponseListener;
import com.igaworks.displayad.spot.DisplayAdSpotController;
import com.igaworks.displayad.spot.SdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AdRequestSender {
	static final String SERVER = "http://da.igaworks.example/";

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());

	public AdRequestSender(Context context) {
		this.context = context;
	}

	/** type 1 banner spot, 2 interstitial spot, 3 popup ads, 4/5 ending ads (portrait/landscape), 6 popup shown. */
	public void request(int type, String extra, String spotKey, NetResponseListener listener) {
		SdkConfig config = DisplayAdSpotController.getInstance().getConfig();
		String params = config == null ? "spotkey=" + encode(spotKey) : config.buildTrackingParams(context, "", spotKey, true);
		send(type, SERVER + "spot?type=" + type + "&" + params + (extra == null || extra.length() == 0 ? "" : "&" + extra), spotKey, listener);
	}

	/** A tracking event (7 banner, 8 interstitial, 9 ending ad); params is Base64. */
	public void sendEvent(int type, String params, NetResponseListener listener) {
		send(type, SERVER + "tracking?type=" + type + "&p=" + encode(params), null, listener);
	}

	private void send(final int type, final String url, final String spotKey, final NetResponseListener listener) {
		new Thread(new Runnable() {
			public void run() {
				String result = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
						in.close();
						result = out.toString("UTF-8");
					}
				} catch (Exception e) {
				}
				final String reply = result;
				if (listener != null) {
					main.post(new Runnable() {
						public void run() {
							listener.onNetResponseListener(type, reply, spotKey, reply == null);
						}
					});
				}
			}
		}).start();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}
