package replacement;

import com.google.gson.JsonObject;

/**
 * The app's update server (area core): app_info, the CSV record of the latest release it holds;
 * a POST with a record publishes a new one. The translation server's sign-up is in UiRoutes.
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
	}
}
