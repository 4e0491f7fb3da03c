package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The app's own servers (area core): the update server's app_info (the CSV record of the latest
 * release it holds; a POST with a record publishes a new one) and the translation server's
 * volunteer sign-up (keeps each sign-up, answers "ok").
 */
final class CoreRoutes {

	static void register(ReplacementServer server) {
		JsonObject update = server.data.getAsJsonObject("update");
		server.route("update.example:910/app/app_info", request -> {
			if (!request.body.isEmpty()) {
				update.addProperty("app_info", request.body);
			}
			return update.has("app_info") ? update.get("app_info").getAsString() : null;
		});
		JsonArray volunteers = new JsonArray();
		server.route("translation.example:80/send", request -> {
			String from = request.query.get("from");
			if (!"volunteer".equals(request.query.get("type")) || from == null || from.isEmpty()) {
				return null;
			}
			JsonObject volunteer = new JsonObject();
			volunteer.addProperty("package", request.query.get("package"));
			volunteer.addProperty("lang", request.query.get("lang"));
			volunteer.addProperty("from", from);
			volunteers.add(volunteer);
			return "ok " + volunteers.size();
		});
	}
}
