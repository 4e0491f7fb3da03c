package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The points "data store" servers: the shop listener (goods, exchange, coupon codes, point logs,
 * recommend codes; its wifi requests go to WifiRoutes) and the two reward servers (offer lists,
 * joins, rewards). Goods, offers and reward amounts come from data.json ("datastore"); users,
 * points, logs and coupons are what the requests made.
 */
final class DataStoreRoutes {
	/** One user of the store, by Kakao id. */
	static final class User {
		final String code;
		int point;
		final JsonArray saveLog = new JsonArray();
		final JsonArray useLog = new JsonArray();
		final JsonArray coupons = new JsonArray();

		User(String code) {
			this.code = code;
		}
	}

	private final JsonObject data;
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, String> joins = new HashMap<>();
	private final Map<String, Map<String, String>> adInfo = new HashMap<>();
	private final WifiRoutes wifi;
	private int coupons;

	private DataStoreRoutes(JsonObject data) {
		this.data = data;
		this.wifi = new WifiRoutes(this, data.get("share_point").getAsInt());
	}

	static void register(ReplacementServer server) {
		DataStoreRoutes store = new DataStoreRoutes(server.data.getAsJsonObject("datastore"));
		server.route("203.0.113.10:705/shop/listener", store::shop);
		server.route("203.0.113.10:705/mirino_dshop/dodollistener", store::shop);
		server.route("203.0.113.10:705/shop/guide", request -> "<html><body><p>" + store.data.get("guide").getAsString() + "</p></body></html>");
		server.route("ad.rewards.example:202/newadpopcorn", store::adpopcorn);
		server.route("ad.adserver.example:202/tnkad", store::tnk);
	}

	User user(String kakaoId) {
		if (kakaoId == null || kakaoId.isEmpty() || "null".equals(kakaoId)) {
			return null;
		}
		return users.computeIfAbsent(kakaoId, id -> new User("R" + (1000 + users.size())));
	}

	void earn(User user, int point, String history) {
		user.point += point;
		user.saveLog.add(log(point, history));
	}

	private static JsonObject log(int point, String history) {
		JsonObject log = new JsonObject();
		log.addProperty("point_change", String.valueOf(point));
		log.addProperty("point_history", history);
		log.addProperty("month_key", new SimpleDateFormat("yyyyMM").format(new Date()));
		return log;
	}

	static String answer(JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.add("data", data);
		return reply.toString();
	}

	private JsonObject goods(String goodsId) {
		for (JsonElement item : data.getAsJsonArray("goods")) {
			if (item.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	private User byCode(String code) {
		for (User user : users.values()) {
			if (user.code.equals(code)) {
				return user;
			}
		}
		return null;
	}

	private String shop(ReplacementServer.Request request) {
		Map<String, String> q = request.query;
		String req = q.getOrDefault("req", "");
		String wifiAnswer = wifi.answer(req, q);
		if (wifiAnswer != null) {
			return wifiAnswer;
		}
		User user = user(q.get("kakao_cd"));
		switch (req) {
		case "req_usercode_generate": {
			if (user == null) {
				return null;
			}
			JsonObject code = new JsonObject();
			code.addProperty("user_cdnum", user.code);
			code.addProperty("point", String.valueOf(user.point));
			return answer(code);
		}
		case "req_goods_list": {
			JsonArray list = new JsonArray();
			for (JsonElement item : data.getAsJsonArray("goods")) {
				if (item.getAsJsonObject().get("category_id").getAsString().equals(q.get("category_id"))) {
					JsonObject row = item.getAsJsonObject().deepCopy();
					row.remove("product_info");
					list.add(row);
				}
			}
			return answer(list);
		}
		case "req_goods_info": {
			JsonObject item = goods(q.get("goods_id"));
			if (item == null) {
				return null;
			}
			JsonObject info = new JsonObject();
			info.add("product_info", item.get("product_info"));
			return answer(info);
		}
		case "req_exchange_goods":
		case "req_code_goods": {
			JsonObject item = goods(q.get("goods_id"));
			if (user == null || item == null) {
				return null;
			}
			int price = item.get("goods_price").getAsInt();
			boolean code = "req_code_goods".equals(req);
			if (user.point < price) {
				if (!code) {
					return answer(new com.google.gson.JsonPrimitive("0"));
				}
				JsonObject refused = new JsonObject();
				refused.addProperty("code_num", "0");
				refused.addProperty("validity", "");
				return answer(refused);
			}
			user.point -= price;
			user.useLog.add(log(price, item.get("goods_nm").getAsString()));
			JsonObject coupon = new JsonObject();
			coupon.add("product_info", item.get("product_info"));
			coupon.add("goods_nm", item.get("goods_nm"));
			coupon.add("pay_method", item.get("pay_method"));
			coupon.add("goods_img_path", item.get("goods_img_path"));
			coupon.addProperty("code_num", code ? String.format("%012d", 100000 + ++coupons) : "1");
			coupon.addProperty("validity", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000L)));
			coupon.addProperty("pay_state", code ? "s" : "w");
			user.coupons.add(coupon);
			if (!code) {
				return answer(new com.google.gson.JsonPrimitive("1"));
			}
			JsonObject issued = new JsonObject();
			issued.add("code_num", coupon.get("code_num"));
			issued.add("validity", coupon.get("validity"));
			return answer(issued);
		}
		case "req_coupon_list": {
			User owner = byCode(q.get("user_cdnum"));
			return answer(owner == null ? new JsonArray() : owner.coupons);
		}
		case "req_point_log": {
			if (user == null) {
				return answer(new JsonArray());
			}
			JsonArray month = new JsonArray();
			String key = q.get("month_key");
			for (JsonElement log : "use".equals(q.get("log_type")) ? user.useLog : user.saveLog) {
				if (key == null || key.equals(log.getAsJsonObject().get("month_key").getAsString())) {
					month.add(log);
				}
			}
			return answer(month);
		}
		default:
			return null;
		}
	}

	/** Adpopcorn's offer wall: its list, the ad info call (the report held per known campaign), and the install reward (a form POST). */
	private String adpopcorn(ReplacementServer.Request request) {
		Map<String, String> q = request.query.containsKey("req") ? request.query : ReplacementServer.parseQuery(request.body);
		switch (q.getOrDefault("req", "")) {
		case "ad_list_mirino": {
			JsonObject list = new JsonObject();
			list.addProperty("Result", true);
			list.addProperty("ResultCode", 1);
			list.addProperty("ResultMsg", "success");
			list.add("CampaignInfo", data.getAsJsonArray("adpopcorn"));
			return list.toString();
		}
		case "ad_info":
			for (JsonElement ad : data.getAsJsonArray("adpopcorn")) {
				if (ad.getAsJsonObject().get("CampaignKey").getAsString().equals(q.get("campaignKey"))) {
					adInfo.put(q.get("campaignKey"), q);
					return "{\"Result\":true}";
				}
			}
			return "{\"Result\":false}";
		case "req_ad_install_complete":
			for (JsonElement ad : data.getAsJsonArray("adpopcorn")) {
				JsonObject campaign = ad.getAsJsonObject();
				User user = user(q.get("user_id"));
				if (user != null && campaign.get("CampaignKey").getAsString().equals(q.get("campaignkey"))) {
					earn(user, campaign.get("RewardQuantity").getAsInt(), campaign.get("Title").getAsString());
					return "{\"Result\":true}";
				}
			}
			return "{\"Result\":false}";
		default:
			return null;
		}
	}

	/** TNK's offer wall: list, join query, join (remembered per device user and app), reward once joined. */
	private String tnk(ReplacementServer.Request request) {
		Map<String, String> q = request.query;
		JsonObject ad = null;
		for (JsonElement item : data.getAsJsonArray("tnk")) {
			if (item.getAsJsonObject().get("app_id").getAsString().equals(q.get("app_id"))) {
				ad = item.getAsJsonObject();
			}
		}
		JsonObject reply = new JsonObject();
		switch (q.getOrDefault("req", "")) {
		case "ad_list":
			reply.addProperty("ret_cd", "S");
			reply.add("list", data.getAsJsonArray("tnk"));
			return reply.toString();
		case "queryJoin":
			if (ad == null) {
				reply.addProperty("ret_cd", "E");
			} else {
				reply.addProperty("ret_cd", "S");
				reply.add("app_desc", ad.get("corp_desc"));
				reply.add("actn_id", ad.get("actn_id"));
				reply.add("actn_desc", ad.get("app_nm"));
			}
			return reply.toString();
		case "requestJoin":
			if (ad == null) {
				reply.addProperty("ret_cd", "E");
			} else {
				joins.put(q.get("user_id") + "/" + q.get("app_id"), q.get("md_user_nm"));
				reply.addProperty("ret_cd", "S");
				reply.addProperty("mkt_id", ad.get("app_pkg").getAsString());
				reply.addProperty("mkt_url", "market://details?id=" + ad.get("app_pkg").getAsString());
			}
			return reply.toString();
		case "requestReward": {
			String kakaoId = joins.remove(q.get("user_id") + "/" + q.get("app_id"));
			User user = user(kakaoId);
			if (ad == null || kakaoId == null) {
				reply.addProperty("ret_cd", "E");
			} else {
				if (user != null) {
					earn(user, ad.get("pnt_amt").getAsInt(), ad.get("app_nm").getAsString());
				}
				reply.addProperty("ret_cd", "S");
			}
			return reply.toString();
		}
		default:
			return null;
		}
	}
}
