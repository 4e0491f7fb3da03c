package com.igaworks.displayad.spot;

import android.content.Context;
import android.os.Build;

import com.igaworks.displayad.common.SdkVersion;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * The parameters every request to the ad server carries: app key, market, device, the user's
 * gender, age and location, and the spot and network asked about.
 */
public class SdkConfig {
	private String appKey = "";
	private String marketInfo = "";
	private String os = "";
	private String model = "";
	private String language = "";
	// -1000 lies outside every valid latitude and longitude range, so it reads as "not set".
	private double longitude = -1000;
	private double latitude = -1000;

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setMarketInfo(String marketInfo) {
		this.marketInfo = marketInfo;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/** Reads the device's part once. */
	public void initialize() {
		os = Build.VERSION.RELEASE;
		model = Build.MODEL;
		language = Locale.getDefault().getLanguage();
	}

	/** A query string; with urlEncode its values are escaped for a URL, else they stay raw (for Base64). */
	public String buildTrackingParams(Context context, String network, String spotKey, boolean urlEncode) {
		DisplayAdSpotController controller = DisplayAdSpotController.getInstance();
		StringBuilder params = new StringBuilder();
		params.append("appkey=").append(value(appKey, urlEncode));
		params.append("&market=").append(value(marketInfo, urlEncode));
		params.append("&spotkey=").append(value(spotKey, urlEncode));
		params.append("&network=").append(value(network, urlEncode));
		params.append("&package=").append(context.getPackageName());
		params.append("&sdk=").append(value(SdkVersion.version, urlEncode));
		params.append("&os=").append(value(os, urlEncode)).append("&model=").append(value(model, urlEncode));
		params.append("&lang=").append(language);
		params.append("&gender=").append(controller.getGender()).append("&age=").append(controller.getAge());
		params.append("&test=").append(DisplayAdSpotController.testMode);
		if (latitude != -1000 && longitude != -1000) {
			params.append("&lat=").append(latitude).append("&lng=").append(longitude);
		}
		return params.toString();
	}

	private static String value(String value, boolean urlEncode) {
		String v = value == null ? "" : value;
		try {
			return urlEncode ? URLEncoder.encode(v, "UTF-8") : v;
		} catch (java.io.UnsupportedEncodingException e) {
			return v;
		}
	}
}
