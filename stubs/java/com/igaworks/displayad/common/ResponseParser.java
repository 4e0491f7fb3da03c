// Stand-in for the igaworks display-ad SDK's reply parser (not served): the JSON of the replacement ad server
// {"result":bool,"errorCode":n,"spot":{...},"ads":[...],"adUrl":"..."}.
package com.igaworks.displayad.common;

import com.igaworks.displayad.model.AdContent;
import com.igaworks.displayad.model.AdImage;
import com.igaworks.displayad.model.AdItem;
import com.igaworks.displayad.model.NetworkEntry;
import com.igaworks.displayad.model.SpotConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	public static boolean isSuccess(String json) {
		try {
			return new JSONObject(json).optBoolean("result");
		} catch (JSONException e) {
			return false;
		}
	}

	public static int getErrorCode(String json) {
		try {
			return new JSONObject(json).optInt("errorCode", 200);
		} catch (JSONException e) {
			return 200;
		}
	}

	public static SpotConfig parseSpotConfig(String json) throws JSONException {
		JSONObject spot = new JSONObject(json).getJSONObject("spot");
		ArrayList<NetworkEntry> entries = new ArrayList<NetworkEntry>();
		JSONArray list = spot.optJSONArray("entries");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject e = list.getJSONObject(i);
			entries.add(new NetworkEntry(e.getString("name"), e.optString("key"), e.optString("extra"), e.optString("publisherIds"),
					e.optString("params")));
		}
		return new SpotConfig(strings(spot.optJSONArray("networks")), strings(spot.optJSONArray("sdkNetworks")), entries,
				spot.optInt("refreshSeconds"), spot.optBoolean("reloadSpot", true));
	}

	/** The "spot" part of a spot reply, for the network adapters. */
	public static String parseSpotJson(String json) throws JSONException {
		return new JSONObject(json).getJSONObject("spot").toString();
	}

	public static ArrayList<AdItem> parseAdList(String json) throws JSONException {
		ArrayList<AdItem> ads = new ArrayList<AdItem>();
		JSONArray list = new JSONObject(json).optJSONArray("ads");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject a = list.getJSONObject(i);
			ads.add(new AdItem(a.optString("spotKey"), a.optString("title"), a.optString("clickUrl")));
		}
		return ads;
	}

	public static String parseAdUrl(String json) throws JSONException {
		return new JSONObject(json).optString("adUrl");
	}

	public static ArrayList<AdContent> parseEndingAds(String json) throws JSONException {
		ArrayList<AdContent> ads = new ArrayList<AdContent>();
		JSONArray list = new JSONObject(json).optJSONArray("ads");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject a = list.getJSONObject(i);
			ArrayList<AdImage> images = new ArrayList<AdImage>();
			JSONArray urls = a.getJSONArray("images");
			for (int j = 0; j < urls.length(); j++) {
				images.add(new AdImage(urls.getString(j)));
			}
			ads.add(new AdContent(a.optString("clickUrl"), images));
		}
		return ads;
	}

	private static ArrayList<String> strings(JSONArray array) throws JSONException {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.getString(i));
		}
		return list;
	}
}
