package com.fennera.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.fennera.manager.SpManager;

import org.json.JSONObject;

/**
 * One row of the ending popup's list, read from an adbnMobileBanner data item the way the single
 * ad is read: an empty pcode is an ad (mimg_300_250), otherwise a product (img).
 */
public class AdItem {
	public String title;
	public String imgUrl;
	public String landingUrl;

	public AdItem(Context context, String target, JSONObject item) {
		boolean isAd = TextUtils.isEmpty(item.optString("pcode"));
		title = item.optString("pnm");
		if (TextUtils.isEmpty(title)) {
			title = item.optString("site_desc1");
		}
		imgUrl = item.optString(isAd ? "mimg_300_250" : "img");
		if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
			imgUrl = "http://" + imgUrl;
		}
		landingUrl = "http://www.landing.example" + item.optString("purl") + "&au_id=" + SpManager.getString(context, "Key.AUID");
	}
}
