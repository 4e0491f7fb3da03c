package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's servers: the app catalog (house-ad banner list "/2/banner/list/{locale}/{package}",
 * which lists the banners held for that locale of the other apps, and their icons "/icon/{package}.png"), the FAQ list,
 * and the volunteer-translation sign-up, which holds each sign-up and answers "ok" when it names an
 * e-mail address.
 */
final class UiRoutes {
	static final String CATALOG = "api.appcatalog.example:80";

	static void register(ReplacementServer server) {
		JsonObject data = server.data.getAsJsonObject("ui");
		server.route(CATALOG + "/*", request -> {
			String[] parts = request.path.substring(1).split("/");
			if (parts.length == 5 && "banner".equals(parts[1]) && "list".equals(parts[2])) {
				JsonArray banners = new JsonArray();
				JsonArray held = data.getAsJsonObject("banners").getAsJsonArray(parts[3]);
				for (JsonElement banner : held == null ? new JsonArray() : held) {
					JsonObject item = banner.getAsJsonObject().deepCopy();
					if (item.get("packageName").getAsString().equals(parts[4])) continue;
					item.addProperty("imageUrl", "http://api.appcatalog.example/icon/" + item.get("packageName").getAsString() + ".png");
					banners.add(item);
				}
				JsonObject list = new JsonObject();
				list.addProperty("active", true);
				list.add("banners", banners);
				JsonObject reply = new JsonObject();
				reply.addProperty("result", list.toString());
				return reply.toString();
			}
			if (parts.length == 2 && "icon".equals(parts[0])) {
				return SolbedorRoutes.png(8, 8, 0x204080 | (parts[1].hashCode() & 0x3f3f3f));
			}
			return null;
		});
		server.route("faq.example:80/faq/list", request -> data.get("faq").toString());
		List<String> volunteers = new ArrayList<>();
		server.route("translation.example:80/send", request -> {
			request.replyHeaders.put("Content-Type", "text/plain; charset=utf-8");
			String from = request.query.getOrDefault("from", "");
			if (!"volunteer".equals(request.query.get("type")) || !from.matches("[^@\\s]+@[^@\\s]+")) {
				return "fail";
			}
			volunteers.add(request.query.get("lang") + " " + from);
			return "ok " + volunteers.size();
		});
	}
}
