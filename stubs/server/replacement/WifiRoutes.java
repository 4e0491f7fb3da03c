package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wifi sharing requests of the shop listener: a shared network's password by BSSID, sharing
 * one (stored with where it was shared, points to the sharer), and the shared networks near a
 * place for the map.
 */
final class WifiRoutes {
	/** Networks within this many degrees of the asked place are "near". */
	private static final double NEAR = 0.01;

	private final DataStoreRoutes store;
	private final int sharePoint;
	private final Map<String, JsonObject> shared = new LinkedHashMap<>();

	WifiRoutes(DataStoreRoutes store, int sharePoint) {
		this.store = store;
		this.sharePoint = sharePoint;
	}

	/** The answer to a wifi request, or null when req is not one. */
	String answer(String req, Map<String, String> q) {
		switch (req) {
		case "req_wifi_password": {
			JsonObject wifi = shared.get(q.get("wifi_bssid"));
			JsonObject reply = new JsonObject();
			reply.addProperty("idx", wifi == null ? "" : wifi.get("idx").getAsString());
			reply.addProperty("wifi_pwd", wifi == null ? "" : wifi.get("wifi_pwd").getAsString());
			return DataStoreRoutes.answer(reply);
		}
		case "req_wifi_share": {
			DataStoreRoutes.User user = store.user(q.get("kakao_cd"));
			String bssid = q.get("wifi_bssid");
			if (user == null || bssid == null || shared.containsKey(bssid)) {
				return null;
			}
			JsonObject wifi = new JsonObject();
			wifi.addProperty("idx", shared.size() + 1);
			wifi.addProperty("wifi_nm", q.get("wifi_nm"));
			wifi.addProperty("wifi_pwd", q.get("wifi_pwd"));
			wifi.addProperty("latitude", q.get("lat"));
			wifi.addProperty("longitude", q.get("lon"));
			shared.put(bssid, wifi);
			store.earn(user, sharePoint, "Wi-Fi 공유 " + q.get("wifi_nm"));
			return DataStoreRoutes.answer(new JsonPrimitive(String.valueOf(user.point)));
		}
		case "req_wifi_list": {
			double lat = Double.parseDouble(q.get("lat"));
			double lon = Double.parseDouble(q.get("lon"));
			JsonArray near = new JsonArray();
			for (JsonObject wifi : shared.values()) {
				if (Math.abs(wifi.get("latitude").getAsDouble() - lat) <= NEAR && Math.abs(wifi.get("longitude").getAsDouble() - lon) <= NEAR) {
					near.add(wifi);
				}
			}
			return DataStoreRoutes.answer(near);
		}
		default:
			return null;
		}
	}
}
