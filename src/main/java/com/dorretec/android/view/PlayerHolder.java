package com.dorretec.android.view;

import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests the player's video ad on its own thread. A reply with a "vast" object goes to the v2
 * player (PlayerInitTask), any other JSON object to the v1 player (OldPlayerInitTask); a failed
 * request reports -200.
 */
class PlayerHolder implements Runnable {
	final ManVideoPlayer player;

	PlayerHolder(ManVideoPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		try {
			String url = player.adRequestUrl + "/" + player.appId + "?" + DeviceInfo.getAdIdQueryParameter(player.context)
					+ "&a_publisher=" + player.publisher + "&a_media=" + player.media + "&a_section=" + player.section
					+ "&u_age=" + player.getUserAge() + "&u_gender=" + player.getUserGender() + "&d_geo_lat="
					+ LocationHelper.m_strlatitude + "&d_geo_lon=" + LocationHelper.m_strlongitude + "&e_version="
					+ ("".equals(player.appId) ? "2" : "") + DeviceInfo.getDeviceInfoV2(player.context, "4");
			Logger.print(Logger.INFO, player.tag, url);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("User-Agent", player.userAgentHead + " " + player.userAgentBody + " " + player.userAgentTail);
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (conn.getResponseCode() != 200) {
				throw new Exception("status " + conn.getResponseCode());
			}
			StringBuilder body = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				body.append(line).append("\n");
			}
			reader.close();
			conn.disconnect();
			player.adData = new JsonAdParser().getJSONFromData(body.toString());
			if (player.adData.getErrcode() == 0) {
				player.handler.post(new PlayerInitTask(this));
			} else if (player.adData.getErrcode() == 100) {
				player.handler.post(new OldPlayerInitTask(player, new JSONObject(body.toString())));
			} else {
				throw new Exception("bad reply");
			}
		} catch (Exception e) {
			if (player.listener != null) {
				player.listener.onManPlayerReceive(player, -200);
			}
		}
	}
}
