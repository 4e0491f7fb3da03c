package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The charge lock screen's servers (area lock): the ad order (charge_lock_ad_rate; a POST with a body
 * sets a new order), the focusm campaign list and its click check, the solbedor ad lists by campaign
 * type, the ad images, and the built-in themes 2 and 3, built as a plain theme zip on request.
 */
final class LockRoutes {

	static void register(ReplacementServer server) {
		JsonObject lock = server.data.getAsJsonObject("lock");
		server.route("files.example:80/img/app/charge_lock_ad_rate", request -> {
			if (!request.body.isEmpty()) {
				lock.addProperty("adRate", request.body);
			}
			return lock.get("adRate").getAsString();
		});
		server.route("files.example:80/*", request -> request.path.startsWith("/img/ad/") ? SolbedorRoutes.png(72, 48, 0x1565C0) : null);

		JsonArray campaigns = lock.getAsJsonArray("focusm");
		server.route("ad.focusm.kr:80/service/freeList_URL.php", request -> {
			JsonObject reply = new JsonObject();
			reply.addProperty("ResultCode", request.query.containsKey("mediaId") ? "1" : "0");
			reply.add("Campaigns", campaigns);
			return reply.toString();
		});
		// A click campaign may be shown to a device (puid2, adid) once: "10" the first time, "11" after.
		JsonObject shown = new JsonObject();
		server.route("ad.focusm.kr:80/service/show.php", request -> {
			String campaign = request.query.get("campaign");
			String device = request.query.get("puid2") + "/" + request.query.get("adid");
			if (campaign == null || request.query.get("puid2") == null) {
				return null;
			}
			String key = campaign + ":" + device;
			JsonObject reply = new JsonObject();
			reply.addProperty("ResultCode", shown.has(key) ? "11" : "10");
			shown.addProperty(key, true);
			return reply.toString();
		});

		JsonObject lists = lock.getAsJsonObject("solbedor");
		server.route("solbedor.kr:80/adbox/list", request -> {
			JsonElement list = lists.get(String.valueOf(request.query.get("CampaignType")));
			JsonObject reply = new JsonObject();
			reply.add("List", list == null ? new JsonArray() : list);
			return reply.toString();
		});

		server.route("themes.example:80/*", request -> {
			String name = request.path.substring(request.path.lastIndexOf('/') + 1);
			if (!request.path.startsWith("/img/public/chargelock/") || !name.matches("charge_lock_theme_\\d+\\.zip")) {
				return null;
			}
			String number = name.replaceAll("\\D", "");
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				out.putNextEntry(new ZipEntry("theme.ini"));
				out.write(("TITLE=theme " + number + "\nSHOW_WEATHER=true\nWEATHER_POSITION=0,20\nSHOW_WEATHER_TEMP=true\n"
						+ "UNLOCK_TEXT_COLOR=#FFFFFF\nUNLOCK_EFFECT_DURATION=1500\nAD_BG_COLOR=#CC000000\n").getBytes(StandardCharsets.UTF_8));
				out.putNextEntry(new ZipEntry("wallpaper.png"));
				out.write(SolbedorRoutes.png(72, 48, number.equals("2") ? 0x6A1B9A : 0x00838F).body);
			}
			return new ReplacementServer.Reply(200, "application/zip", zip.toByteArray());
		});
	}
}
