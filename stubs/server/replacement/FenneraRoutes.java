package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * The fennera ad servers, for the media the data file holds (by media code): the app link server
 * (parsing server of a media), the parsing server (retargeting domains and patterns, goods codes
 * and the products it holds), the targeting ad server ads-api (campaigns of a media, one
 * placeholder banner per request, view/click counts, which it holds) and the ad server ad-api
 * (one placeholder ad for a campaign s that the au_id media holds), and img.fennera.net (a small
 * PNG for every path).
 */
final class FenneraRoutes {
	private static final String IMG = "http://img.fennera.net/ad/imgfile/";

	static void register(ReplacementServer server) {
		JsonObject data = server.data.getAsJsonObject("fennera");
		JsonObject media = data.getAsJsonObject("media");
		Map<String, Integer> counts = new HashMap<>();

		server.route("applink.example:80/app/get_member_link.php", request -> {
			JsonObject reply = new JsonObject();
			JsonObject one = media.getAsJsonObject(request.query.getOrDefault("mc", ""));
			reply.addProperty("result", one != null);
			if (one != null) {
				reply.addProperty("parsname", data.get("parsname").getAsString());
			}
			return reply.toString();
		});

		server.route(host(data.get("parsname").getAsString()), request -> parsing(data, request.query));

		server.route("www.ads-api.example:80/servlet/memberParsing", request -> {
			JsonObject reply = new JsonObject();
			if ("true".equals(request.query.get("check"))) {
				reply.add("checkedType", data.get("checkedType"));
				return reply.toString();
			}
			JsonObject one = media.getAsJsonObject(request.query.getOrDefault("id", ""));
			if (one == null) {
				return null;
			}
			reply.add("element", one.get("campaigns"));
			return reply.toString();
		});

		server.route("www.ads-api.example:80/servlet/adbnSdkApi", request -> {
			Map<String, String> q = request.query;
			JsonObject reply = new JsonObject();
			JsonObject banner = new JsonObject();
			JsonArray list = new JsonArray();
			boolean known = campaign(media, q.get("mc")) != null;
			if (known) {
				String gubun = q.getOrDefault("next", "AD").split("\\|\\|")[0];
				JsonObject ad = new JsonObject();
				ad.addProperty("sc", q.getOrDefault("sc", ""));
				ad.addProperty("uid", q.getOrDefault("uid", ""));
				ad.addProperty("snm", q.getOrDefault("kwd", "").isEmpty() ? "광고 " + q.get("mc") : q.get("kwd"));
				ad.addProperty("sdsc", "광고 " + gubun);
				ad.addProperty("price", "SR".equals(gubun) ? "12000" : "0");
				ad.addProperty("logo", IMG + "logo.png");
				ad.addProperty("bannerImgPath", IMG + "banner_" + q.get("mc") + ".png");
				ad.addProperty("link", q.getOrDefault("url", "").isEmpty() ? "http://www.landing.example/ad?mc=" + q.get("mc") : q.get("url"));
				ad.addProperty("adgubun", gubun);
				list.add(ad);
			}
			banner.addProperty("bannerState", known);
			banner.add("data", list);
			reply.add("mobadbn", banner);
			return reply.toString();
		});

		server.route("www.ads-api.example:80/servlet/SdkCount", request -> {
			Map<String, String> q = request.query;
			boolean known = campaign(media, q.get("mc")) != null && ("V".equals(q.get("type")) || "C".equals(q.get("type")));
			if (known) {
				counts.merge(q.get("mc") + "/" + q.get("type") + "/" + q.get("uid"), 1, Integer::sum);
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("result", known);
			reply.addProperty("count", known ? counts.get(q.get("mc") + "/" + q.get("type") + "/" + q.get("uid")) : 0);
			return reply.toString();
		});

		server.route("www.ads-api.example:80/servlet/SdkConversion", request -> {
			JsonObject reply = new JsonObject();
			reply.addProperty("result", media.has(request.query.getOrDefault("mc", "")));
			return reply.toString();
		});

		server.route("www.ad-api.example:80/servlet/adbnMobileBanner", request -> {
			Map<String, String> q = request.query;
			String s = q.getOrDefault("s", "");
			JsonObject own = new JsonObject();	// the au_id media alone, so that s must be one of its campaigns
			if (media.has(q.getOrDefault("au_id", ""))) {
				own.add("", media.get(q.get("au_id")));
			}
			if (campaign(own, s) == null) {
				return null;
			}
			JsonObject ad = new JsonObject();
			ad.addProperty("pcode", "");
			ad.addProperty("purl", "/ad/click?s=" + s);	// the SDK puts its host before it and "&au_id=..." after it
			ad.addProperty("pnm", "광고 " + s);
			ad.addProperty("desc_web", "");
			ad.addProperty("site_desc1", "광고 설명");
			ad.addProperty("desc", "광고 설명");
			ad.addProperty("site_desc4", "광고");
			ad.addProperty("mimg_300_250", IMG + "ad_" + s + ".png");
			ad.addProperty("img", "");
			ad.addProperty("logo", "logo_" + s + ".png");
			ad.addProperty("price", "");
			JsonArray list = new JsonArray();
			list.add(ad);
			JsonObject client = new JsonObject();
			client.addProperty("length", list.size());
			client.addProperty("target", "AD");
			client.add("data", list);
			JsonArray clients = new JsonArray();
			clients.add(client);
			JsonObject reply = new JsonObject();
			reply.add("client", clients);
			return reply.toString();
		});

		server.route("img.fennera.net:80/*", request -> SolbedorRoutes.png(60, 50, 0x2E7D32));
	}

	private static String host(String url) {
		URI uri = URI.create(url);
		return uri.getHost() + ":" + (uri.getPort() < 0 ? 80 : uri.getPort()) + uri.getPath();
	}

	private static JsonObject campaign(JsonObject media, String mc) {
		for (String code : media.keySet()) {
			for (JsonElement c : media.getAsJsonObject(code).getAsJsonArray("campaigns")) {
				if (c.getAsJsonObject().get("mc").getAsString().equals(mc)) {
					return c.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** The parsing server's actions; a product page's goods code is its retargeting pattern's query value. */
	private static String parsing(JsonObject data, Map<String, String> q) {
		JsonObject retargeting = data.getAsJsonObject("retargeting");
		JsonObject reply = new JsonObject();
		String action = q.getOrDefault("action", "");
		if ("retargetingUrlAndPattern".equals(action)) {
			reply.addProperty("result", true);
			reply.addProperty("reTargetingURL", retargeting.get("domains").getAsString());
			reply.addProperty("reTargetingPattern", retargeting.get("patterns").getAsString());
			return reply.toString();
		}
		if ("patternParsing".equals(action)) {
			reply.addProperty("result", true);
			reply.addProperty("data", retargeting.get("parameterPattern").getAsString());
			return reply.toString();
		}
		String productUrl = q.get("productURL");
		if (productUrl == null) {
			return null;
		}
		String goodsCode = null;
		for (String pattern : retargeting.get("patterns").getAsString().split(",")) {
			goodsCode = ReplacementServer.parseQuery(URI.create(productUrl).getRawQuery()).get(pattern);
			if (goodsCode != null) {
				break;
			}
		}
		JsonObject product = goodsCode == null ? null : data.getAsJsonObject("products").getAsJsonObject(goodsCode);
		reply.addProperty("result", product != null);
		JsonObject out = new JsonObject();
		if (product != null) {
			if ("ParsingProductPcode".equals(action)) {
				out.addProperty("pcode", product.get("pcode").getAsString());
				out.addProperty("goodsCode", goodsCode);
			} else {
				for (String key : product.keySet()) {
					out.add(key, product.get(key));
				}
				out.addProperty("goodsCode", goodsCode);
				out.addProperty("productURL", productUrl);
			}
		}
		reply.add("data", out);
		return reply.toString();
	}
}
