package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calbevik banner ad server: the ad list of a slot (ad.banner-service.example/ad), each ad's
 * placeholder image (/img, one solid colour at the slot's size) and the impression beacon
 * (bc.banner-service.example/imp), all from the slots of the data file.
 */
public final class CalbevikRoutes {
	private static final Map<String, Integer> impressions = new ConcurrentHashMap<>();

	static void register(ReplacementServer server) {
		// The SDK's URLs are https; this server speaks plain http, so the SDK's scheme setting is pointed at it.
		System.setProperty("com.calbevik.banner.scheme", "http");
		JsonObject slots = server.data.getAsJsonObject("calbevik");
		server.route("ad.banner-service.example:80/ad", request -> adList(slots, request));
		server.route("ad.banner-service.example:80/img", request -> image(slots, request));
		server.route("bc.banner-service.example:80/imp", request -> {
			JsonObject ad = heldAd(slots, request.query.get("i"), request.query.get("c"));
			return ad == null ? null : "{\"imp\":" + impressions.merge(request.query.get("c"), 1, Integer::sum) + "}";
		});
	}

	/** Impression beacons received for a creative. */
	public static int impressions(String creative) {
		return impressions.getOrDefault(creative, 0);
	}

	/** 403 for a slot it does not hold, an empty body when the slot has no ads. */
	private static Object adList(JsonObject slots, ReplacementServer.Request request) {
		String slotId = request.query.get("i");
		JsonObject slot = slotId == null ? null : slots.getAsJsonObject(slotId);
		if (slot == null) {
			return new ReplacementServer.Reply(403, "text/plain", "unknown slot".getBytes(StandardCharsets.UTF_8));
		}
		if (slot.getAsJsonArray("ads").size() == 0) {
			return "";
		}
		JsonObject list = new JsonObject();
		list.add("t", slot.get("t"));
		list.addProperty("ots", String.valueOf(System.currentTimeMillis()));
		list.add("w", slot.get("w"));
		list.add("h", slot.get("h"));
		list.add("ads", slot.getAsJsonArray("ads").deepCopy());
		for (JsonElement ad : list.getAsJsonArray("ads")) {
			JsonObject entry = ad.getAsJsonObject();
			entry.remove("color");
			entry.addProperty("img", "http://ad.banner-service.example/img?i=" + slotId + "&c=" + entry.get("cr").getAsString());
		}
		return list.toString();
	}

	/** A PNG of the slot's size in the ad's colour; 404 for an ad that holds no colour. */
	private static Object image(JsonObject slots, ReplacementServer.Request request) throws Exception {
		JsonObject ad = heldAd(slots, request.query.get("i"), request.query.get("c"));
		if (ad == null || !ad.has("color")) {
			return null;
		}
		JsonObject slot = slots.getAsJsonObject(request.query.get("i"));
		return SolbedorRoutes.png(slot.get("w").getAsInt(), slot.get("h").getAsInt(), Color.decode(ad.get("color").getAsString()).getRGB());
	}

	private static JsonObject heldAd(JsonObject slots, String slotId, String creative) {
		JsonObject slot = slotId == null ? null : slots.getAsJsonObject(slotId);
		if (slot != null) {
			for (JsonElement ad : slot.getAsJsonArray("ads")) {
				if (ad.getAsJsonObject().get("cr").getAsString().equals(creative)) {
					return ad.getAsJsonObject();
				}
			}
		}
		return null;
	}
}
