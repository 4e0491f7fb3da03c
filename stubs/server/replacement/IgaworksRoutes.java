package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * The igaworks display-ad server (da.igaworks.example): spot requests get one plain placeholder ad
 * built from the request (type 1/2 a spot config with the igaworks network, 3 a popup ad, 4/5 a
 * portrait/landscape ending ad, 6 records that a popup was shown); a request without app key or spot
 * key gets an error code. Tracking events (Base64 params) are held per spot key, and report lists
 * them. Ad images are plain squares of the asked size.
 */
final class IgaworksRoutes {
	private static final String SERVER = "http://da.igaworks.example/";

	static void register(ReplacementServer server) {
		JsonObject held = new JsonObject();
		server.route("da.igaworks.example:80/spot", request -> spot(request.query, held));
		server.route("da.igaworks.example:80/tracking", request -> {
			Map<String, String> params = ReplacementServer.parseQuery(
					new String(Base64.getDecoder().decode(request.query.get("p")), StandardCharsets.UTF_8));
			JsonObject event = new JsonObject();
			event.addProperty("type", Integer.parseInt(request.query.get("type")));
			event.addProperty("network", params.get("network"));
			if (params.containsKey("trackingTypeCode")) {
				event.addProperty("trackingTypeCode", Integer.parseInt(params.get("trackingTypeCode")));
			}
			return hold(held, params.get("spotkey"), event);
		});
		server.route("da.igaworks.example:80/report", request -> {
			JsonArray events = held.getAsJsonArray(request.query.get("spotkey"));
			return events == null ? "[]" : events.toString();
		});
		server.route("da.igaworks.example:80/image", request -> SolbedorRoutes.png(Integer.parseInt(request.query.get("w")),
				Integer.parseInt(request.query.get("h")), 0xffd54f));
	}

	private static String spot(Map<String, String> query, JsonObject held) {
		String spotKey = query.get("spotkey");
		JsonObject reply = new JsonObject();
		if (query.get("appkey") == null || query.get("appkey").isEmpty()) {
			reply.addProperty("result", false);
			reply.addProperty("errorCode", 1000);
			return reply.toString();
		}
		if (spotKey == null || spotKey.isEmpty()) {
			reply.addProperty("result", false);
			reply.addProperty("errorCode", 3000);
			return reply.toString();
		}
		int type = Integer.parseInt(query.get("type"));
		reply.addProperty("result", true);
		reply.addProperty("errorCode", 0);
		JsonObject ad = new JsonObject();
		ad.addProperty("spotKey", spotKey);
		ad.addProperty("title", "광고 " + spotKey);
		ad.addProperty("clickUrl", SERVER + "click?spotkey=" + spotKey);
		JsonArray ads = new JsonArray();
		ads.add(ad);
		reply.add("ads", ads);
		switch (type) {
		case 1:
		case 2:
			JsonObject spot = new JsonObject();
			spot.addProperty("refreshSeconds", 60);
			spot.addProperty("reloadSpot", false);
			JsonArray networks = new JsonArray();
			networks.add("IGAW");
			spot.add("networks", networks);
			spot.add("sdkNetworks", new JsonArray());
			JsonObject entry = new JsonObject();
			entry.addProperty("name", "IGAW");
			entry.addProperty("key", query.get("appkey"));
			JsonArray entries = new JsonArray();
			entries.add(entry);
			spot.add("entries", entries);
			reply.add("spot", spot);
			return reply.toString();
		case 3:
			reply.addProperty("adUrl", SERVER + "click?spotkey=" + spotKey);
			return reply.toString();
		case 4:
		case 5:
			JsonArray images = new JsonArray();
			images.add(SERVER + (type == 4 ? "image?w=450&h=675" : "image?w=600&h=400"));
			ad.add("images", images);
			return reply.toString();
		case 6:
			JsonObject shown = new JsonObject();
			shown.addProperty("type", 6);
			return hold(held, spotKey, shown);
		default:
			return null;
		}
	}

	private static String hold(JsonObject held, String spotKey, JsonObject event) {
		if (!held.has(spotKey)) {
			held.add(spotKey, new JsonArray());
		}
		held.getAsJsonArray(spotKey).add(event);
		JsonObject reply = new JsonObject();
		reply.addProperty("result", true);
		return reply.toString();
	}
}
