package com.fennera.sdk.callback;

import org.json.JSONObject;

public interface iFenneraAdCallback {
	void onLoadedFenneraAdInfo(String msg, boolean result);

	void onFailedFenneraAdInfo(String msg, int code, boolean result);

	void onLoadedFenneraAdData(JSONObject data);
}
