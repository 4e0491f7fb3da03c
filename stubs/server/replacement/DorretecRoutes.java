package replacement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The dorretec ad server: paths "/{kind}[.ext]/{appId}" on one host. Ad requests (banner "sdk"/"mansdk",
 * interstitial "sdkinter", ending "sdkending", video "movie") answer one plain placeholder ad for a placement the data file
 * holds (by app id, or by section code when the app id is empty), else error code 1 (app id unknown). A v2
 * request (e_version=2) gets the JSON form and the engine header, any other the v1 XML form. The header's
 * name is taken from the SDK tag of the request's User-Agent. Every other path of the host is a tracker:
 * it is held, and "/reports" lists the held ones; "/img/..." answer a small PNG (an html placement's
 * "/img/{no}.html" its ad page), "/media/..." (the video file) nothing, and "/landing/..." a page.
 */
final class DorretecRoutes {
	static final String HOST = "ad.dorretec.example:80";
	private static final Pattern SDK_TAG = Pattern.compile("(\\w+)SDKVer=");

	static void register(ReplacementServer server) {
		JsonObject placements = server.data.getAsJsonObject("dorretec").getAsJsonObject("placements");
		List<String> reports = new ArrayList<>();
		server.route(HOST + "/*", request -> {
			String[] parts = request.path.substring(1).split("/", 2);
			String kind = parts[0].replaceFirst("\\..*", "");
			String appId = parts.length > 1 ? parts[1] : "";
			switch (kind) {
			case "sdk":
			case "mansdk":
			case "sdkinter":
			case "sdkending":
				return ad(request, kind, appId, placements);
			case "movie":
				return video(request, appId, placements);
			case "img":
				if (!appId.endsWith(".html")) {
					return SolbedorRoutes.png(4, 4, 0x3366CC);
				}
				for (String key : placements.keySet()) {
					if ("html".equals(placements.get(key).getAsString()) && appId.equals(no(key) + ".html")) {
						request.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
						return page(key);
					}
				}
				return null;
			case "media":
				return null;
			case "landing":
				request.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
				return "<html><body><h1>광고 " + appId + "</h1></body></html>";
			case "reports":
				request.replyHeaders.put("Content-Type", "text/plain; charset=utf-8");
				return String.join("\n", reports);
			default:
				reports.add(request.path + (request.query.isEmpty() ? "" : "?" + sorted(request.query)));
				return "OK";
			}
		});
	}

	/** The ad number of a placement. */
	private static String no(String key) {
		return String.valueOf(Math.abs(key.hashCode() % 1000));
	}

	/** An html ad's page: a link to its landing page. */
	private static String page(String key) {
		return "<html><body><a href=\"http://" + HOST.replace(":80", "") + "/landing/" + no(key) + "\">광고 " + key + "</a></body></html>";
	}

	private static String sorted(Map<String, String> query) {
		StringBuilder out = new StringBuilder();
		query.keySet().stream().sorted().forEach(k -> out.append(out.length() == 0 ? "" : "&").append(k).append('=').append(query.get(k)));
		return out.toString();
	}

	private static String ad(ReplacementServer.Request request, String kind, String appId, JsonObject placements) {
		boolean v2 = "2".equals(request.query.get("e_version"));
		String key = appId.isEmpty() ? request.query.getOrDefault("a_section", "") : appId;
		String form = placements.has(key) ? placements.get(key).getAsString() : null;
		String base = "http://" + HOST.replace(":80", "");
		String no = no(key);
		if (v2) {
			Matcher tag = SDK_TAG.matcher(String.valueOf(request.headers.getFirst("User-Agent")));
			if (tag.find()) {
				request.replyHeaders.put(tag.group(1).toUpperCase(Locale.ROOT) + "_ENGINE_VERSION", "2");
			}
			JsonObject ad = new JsonObject();
			ad.addProperty("error_code", form == null ? "1" : "0");
			if (form != null) {
				String image = base + "/img/" + no + ".png";
				ad.addProperty("html", page(key));
				ad.addProperty("img_path", "html".equals(form) ? base + "/img/" + no + ".html" : image);
				ad.addProperty("img_name", no + ".png");
				ad.addProperty("impression_api", base + "/imp/" + kind + "?ad_no=" + no + "&req=" + request.query.getOrDefault("i_request_id", ""));
				ad.addProperty("ad_group_no", "1");
				ad.addProperty("ad_no", no);
				ad.addProperty("cmp_no", "1");
				ad.addProperty("landing_url", base + "/landing/" + no);
				ad.addProperty("click_option", "1");
				ad.addProperty("click_action_type", "3");
				ad.addProperty("click_api", base + "/clk/" + kind + "?ad_no=" + no);
				ad.addProperty("click_tracking_api", "&req=" + request.query.getOrDefault("i_request_id", ""));
				ad.addProperty("media_type", 0);
			}
			return ad.toString();
		}
		request.replyHeaders.put("Content-Type", "text/xml; charset=utf-8");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AD><ADInfo>");
		element(xml, "error_code", form == null ? "1" : "0");
		if (form != null) {
			element(xml, "version", "1");
			element(xml, "rotatetime", "10");
			element(xml, "cmp_no", "1");
			element(xml, "ads_no", no);
			element(xml, "img_no", "1");
			element(xml, "img_path", base + "/img/" + no + ".png");
			element(xml, "img_path_type", "IMG");
			element(xml, "filename", no + ".png");
			element(xml, "end_datetime", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
			element(xml, "ad_type", "1");
			element(xml, "house", "0");
			element(xml, "randing_url", base + "/landing/" + no);
			element(xml, "click_action_type", "3");
			element(xml, "click_url", base + "/landing/" + no);
			element(xml, "click_option", "1");
			element(xml, "imps_url", base + "/landing/" + no);
			element(xml, "interstitial", "0");
			element(xml, "text_title", "광고");
			element(xml, "text_content", key);
			element(xml, "text_color", "#000000");
			element(xml, "tracking_add_param", "&ad=" + no);
			element(xml, "reload_time", "3");
			element(xml, "reload_cnt", "1");
		}
		return xml.append("</ADInfo></AD>\n").toString();
	}

	/** A video ad: the v2 "vast" form (with an empty ad list for an unknown placement) or the v1 flat form. */
	private static String video(ReplacementServer.Request request, String appId, JsonObject placements) {
		String key = appId.isEmpty() ? request.query.getOrDefault("a_section", "") : appId;
		String base = "http://" + HOST.replace(":80", "");
		String no = no(key);
		String track = base + "/vtrack/" + no + "?event=";
		JsonObject ad = new JsonObject();
		if ("2".equals(request.query.get("e_version"))) {
			com.google.gson.JsonArray ads = new com.google.gson.JsonArray();
			if (placements.has(key)) {
				JsonObject file = new JsonObject();
				file.addProperty("mediafile_src", base + "/media/" + no + ".mp4");
				JsonObject files = new JsonObject();
				files.add("mediafile", file);
				ad.add("mediafiles", files);
				ad.addProperty("skipoffset", "00:00:05");
				ad.addProperty("duration", "00:00:12");
				for (String event : new String[] { "impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip" }) {
					ad.addProperty(event + "_api", track + event);
				}
				ad.addProperty("error_api", track + "error&code=[ERRORCODE]");
				JsonObject clicks = new JsonObject();
				clicks.addProperty("clickthrough", base + "/landing/" + no);
				clicks.addProperty("offset", "00:00:02");
				clicks.addProperty("clicktracking", track + "click");
				ad.add("videoclicks", clicks);
				com.google.gson.JsonArray progress = new com.google.gson.JsonArray();
				progress.add(track + "progress10");
				ad.add("progress_api", progress);
				com.google.gson.JsonArray offsets = new com.google.gson.JsonArray();
				offsets.add("00:00:10");
				ad.add("chargeoffset", offsets);
				ads.add(ad);
			}
			JsonObject vast = new JsonObject();
			vast.add("ad", ads);
			JsonObject reply = new JsonObject();
			reply.add("vast", vast);
			return reply.toString();
		}
		if (placements.has(key)) {
			for (String[] pair : new String[][] { { "version", "1" }, { "cmp_no", "1" }, { "ads_no", no }, { "img_no", "1" },
					{ "movie_api", base + "/media/" + no + "/" }, { "click_api", track + "click" }, { "randing_url", base + "/landing/" + no },
					{ "imps_api", track + "impression" }, { "tnt_api", track + "tnt" }, { "qsec_api", track + "qsec" },
					{ "csec_api", track + "csec" }, { "click_action_type", "3" }, { "skip", "5" }, { "click_option", "1" },
					{ "small_icon", base + "/img/icon.png" }, { "big_icon", base + "/img/icon.png" }, { "hd_icon", base + "/img/icon.png" } }) {
				ad.addProperty(pair[0], pair[1]);
			}
		}
		return ad.toString();
	}

	private static void element(StringBuilder xml, String name, String value) {
		xml.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;")).append("</").append(name).append('>');
	}
}
