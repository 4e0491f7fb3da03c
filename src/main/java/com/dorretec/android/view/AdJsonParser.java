package com.dorretec.android.view;

import com.dorretec.android.model.Ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a v2 banner, interstitial or ending reply (one flat JSON object) into an Ad. A body that
 * is not JSON gives an Ad with an empty error code, which the callers report as -200.
 */
public class AdJsonParser {

	public Ad getJSONFromData(String data) {
		Ad ad = new Ad();
		try {
			JSONObject item = new JSONObject(data);
			ad.setError_code(item.optString("error_code"));
			ad.setHtml(item.optString("html"));
			ad.setImg_path(item.optString("img_path"));
			ad.setImg_name(item.optString("img_name"));
			ad.setImpression_api(item.optString("impression_api"));
			ad.setAd_group_no(item.optString("ad_group_no"));
			ad.setAd_no(item.optString("ad_no"));
			ad.setCmp_no(item.optString("cmp_no"));
			ad.setLanding_url(item.optString("landing_url"));
			ad.setClick_option(item.optString("click_option"));
			ad.setClick_action_type(item.optString("click_action_type"));
			ad.setClick_api(item.optString("click_api"));
			ad.setClick_tracking_api(item.optString("click_tracking_api"));
			ad.setMedia_type(item.optInt("media_type"));
		} catch (JSONException e) {
		}
		return ad;
	}
}
