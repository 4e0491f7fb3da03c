package com.dorretec.android.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A v2 video ad reply: the "ad" array of its "vast" object, with the fields of the selected entry
 * (the first one unless setAdvalue chooses another).
 */
public class AdResponse {
	private int errcode = 0;
	private JSONArray ad = new JSONArray();

	private JSONObject mediafiles = new JSONObject();
	private JSONObject videoclicks = new JSONObject();
	private String skipoffset = "";
	private String duration = "";
	private String impression_api = "";
	private String start_api = "";
	private String firstQuartile_api = "";
	private String midpoint_api = "";
	private String thirdQuartile_api = "";
	private String complete_api = "";
	private String skip_api = "";
	private String error_api = "";
	private List<String> progress_api = new ArrayList<String>();
	private List<String> chargeoffset = new ArrayList<String>();

	/** 100: the reply has no "vast" object; 101: it is not JSON. */
	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public int getErrcode() {
		return errcode;
	}

	public void setAd(JSONArray ad) {
		this.ad = ad;
		setAdvalue(0);
	}

	/** Selects ad[index] and reads its fields; missing keys read as empty. */
	public void setAdvalue(int index) {
		JSONObject item = ad.optJSONObject(index);
		if (item == null) {
			item = new JSONObject();
		}
		mediafiles = item.optJSONObject("mediafiles") == null ? new JSONObject() : item.optJSONObject("mediafiles");
		videoclicks = item.optJSONObject("videoclicks") == null ? new JSONObject() : item.optJSONObject("videoclicks");
		skipoffset = item.optString("skipoffset");
		duration = item.optString("duration");
		impression_api = item.optString("impression_api");
		start_api = item.optString("start_api");
		firstQuartile_api = item.optString("firstQuartile_api");
		midpoint_api = item.optString("midpoint_api");
		thirdQuartile_api = item.optString("thirdQuartile_api");
		complete_api = item.optString("complete_api");
		skip_api = item.optString("skip_api");
		error_api = item.optString("error_api");
		progress_api = toList(item.optJSONArray("progress_api"));
		chargeoffset = toList(item.optJSONArray("chargeoffset"));
	}

	private static List<String> toList(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	public JSONObject getMediafiles() {
		return mediafiles;
	}

	public JSONObject getVideoclicks() {
		return videoclicks;
	}

	public String getSkipoffset() {
		return skipoffset;
	}

	public String getDuration() {
		return duration;
	}

	public String getImpression_api() {
		return impression_api;
	}

	public String getStart_api() {
		return start_api;
	}

	public String getFirstQuartile_api() {
		return firstQuartile_api;
	}

	public String getMidpoint_api() {
		return midpoint_api;
	}

	public String getThirdQuartile_api() {
		return thirdQuartile_api;
	}

	public String getComplete_api() {
		return complete_api;
	}

	public String getSkip_api() {
		return skip_api;
	}

	public String getError_api() {
		return error_api;
	}

	public List<String> getProgress_api() {
		return progress_api;
	}

	public List<String> getChargeoffset() {
		return chargeoffset;
	}
}
