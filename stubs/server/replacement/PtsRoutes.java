package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The PTS packet endpoints (JSON {"type":<class>,"data":...} both ways): the weather server's
 * news_cover, and the app, ad and theme servers, which answer a Request packet's "req" with the list
 * they hold for it. A packet of any other type posted with ?req=NAME becomes the list held for NAME.
 * The theme server also hands out each theme of its "theme" list as a plain widget theme zip.
 */
final class PtsRoutes {
	private static final String PACKAGE = "com.telredex.packet.pts.";

	static void register(ReplacementServer server) {
		ReplacementServer.Route weather = request -> weather(server.data.getAsJsonObject("weather"),
				JsonParser.parseString(request.body).getAsJsonObject());
		server.route("203.0.113.10:300/news_cover", weather);
		server.route("weather-api.example:300/news_cover", weather);
		JsonObject lists = server.data.getAsJsonObject("pts");
		for (String route : new String[] { "app.server.example:201/app/server", "app.adserver.example:201/api/server",
				"theme-server.example:201/pts/server" }) {
			JsonObject held = lists.getAsJsonObject(route);
			server.route(route, request -> list(held, request));
		}
		JsonObject themes = lists.getAsJsonObject("theme-server.example:201/pts/server");
		server.route("theme-server.example:201/*", request -> themeZip(themes.get("theme"), request.path));
	}

	/** /pts/theme/NAME.zip of a held theme: the app's base theme under the theme's title, in a package named after it. */
	private static ReplacementServer.Reply themeZip(JsonElement themes, String path) throws IOException {
		if (themes == null || !path.startsWith("/pts/theme/") || !path.endsWith(".zip")) {
			return null;
		}
		String name = path.substring("/pts/theme/".length(), path.length() - 4);
		for (JsonElement theme : themes.getAsJsonObject().getAsJsonArray("data")) {
			if (name.equals(theme.getAsJsonObject().get("themeName").getAsString())) {
				String ini = "TITLE=" + theme.getAsJsonObject().get("themeTitle").getAsString();
				ByteArrayOutputStream zip = new ByteArrayOutputStream();
				try (ZipOutputStream out = new ZipOutputStream(zip)) {
					out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
					out.write(("<manifest package=\"com.example.widgettheme." + name + "\"/>").getBytes(StandardCharsets.UTF_8));
					Path base = Paths.get("src/main/assets/base");
					for (Path file : (Iterable<Path>) Files.walk(base).filter(Files::isRegularFile)::iterator) {
						byte[] bytes = Files.readAllBytes(file);
						out.putNextEntry(new ZipEntry(base.relativize(file).toString()));
						out.write(file.endsWith("theme.ini") ? new String(bytes, StandardCharsets.UTF_8).replaceFirst("TITLE=.*", ini)
								.getBytes(StandardCharsets.UTF_8) : bytes);
					}
				}
				return new ReplacementServer.Reply(200, "application/zip", zip.toByteArray());
			}
		}
		return null;
	}

	private static String list(JsonObject held, ReplacementServer.Request request) {
		JsonObject packet = JsonParser.parseString(request.body).getAsJsonObject();
		if ((PACKAGE + "Request").equals(packet.get("type").getAsString())) {
			JsonElement req = packet.getAsJsonObject("data").getAsJsonObject("params").get("req");
			JsonElement reply = req == null ? null : held.get(req.getAsString());
			return reply == null ? null : reply.toString();
		}
		String name = request.query.get("req");
		if (name == null) {
			return null;
		}
		held.add(name, packet);
		return packet.toString();
	}

	/** Cover info or medium forecast for the longest place name of the data file that the location starts with. */
	private static String weather(JsonObject places, JsonObject packet) {
		String location = packet.getAsJsonObject("data").get("location").getAsString();
		String place = null;
		for (String name : places.keySet()) {
			if (location.startsWith(name) && (place == null || name.length() > place.length())) {
				place = name;
			}
		}
		if (place == null) {
			return null;
		}
		JsonObject forecast = places.getAsJsonObject(place);
		String type = packet.get("type").getAsString();
		if ((PACKAGE + "Result$Request_Get_Cover_Info").equals(type)) {
			JsonObject item = forecast.getAsJsonObject("cover").deepCopy();
			item.addProperty("location", location);
			JsonObject cover = new JsonObject();
			cover.add("weatherItem", item);
			return packet(PACKAGE + "Result$Result_Cover_Info", cover);
		}
		if ((PACKAGE + "Result$Request_Get_Medium_Forceast").equals(type)) {
			return packet(PACKAGE + "Result$Result_Medium_Forceast", forecast.get("medium"));
		}
		return null;
	}

	private static String packet(String type, JsonElement payload) {
		JsonObject packet = new JsonObject();
		packet.addProperty("type", type);
		packet.add("data", payload);
		return packet.toString();
	}
}
