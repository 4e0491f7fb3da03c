/*
 * Supplies ads one at a time from the last ad list. requestNextAd serves the entry at adIndex if
 * the list still has one. Otherwise it asks AdRequester for a new list, which comes back through
 * RestrictionCallback to processAdList. processAdList keeps only ads that pass their restriction
 * tree and starts on the first. Each served ad's image is fetched through AssetLoader unless
 * imageData is already filled. LoaderCallback advances adIndex only on success.
 */
package com.calbevik.banner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdLoader {
	private static final String TAG = AdLoader.class.getName();

	private Context context;

	private AdRequester requester;

	private ArrayList pendingAds;

	int adIndex;

	AdLoader(Context context, AdRequester requester)
	{
		this.context = context;
		this.requester = requester;
		this.pendingAds = new ArrayList();
		this.adIndex = 0;
	}

	/**
	 * An ad whose image was fetched before succeeds at once, with no request.
	 */
	private void loadAssets(AdData ad, Callback2 callback)
	{
		if(ad.imageData != null) {
			callback.onResult(AdResult.success(ad));
		}
		else {
			AssetLoader.fetchAsync(this.context, ad.imageUrl, new AssetCallback(this, ad, callback));
		}
	}

	/**
	 * No response gives NETWORK_ERROR. A status other than 200, or a missing content type or body,
	 * gives INTERNAL_ERROR. On success, label takes the content type for the data URI that
	 * AdRenderer builds.
	 */
	final void handleAssetResponse(AdData ad, HttpResponse2 response, Callback2 callback)
	{
		if(!response.isSuccess())
			callback.onResult(AdResult.failure(AdListener.AdErrorCode.NETWORK_ERROR));
		else if(response.getStatusCode() != 200) {
			callback.onResult(AdResult.failure(AdListener.AdErrorCode.INTERNAL_ERROR));
		} else {
			String type = response.getContentType();
			byte[] content = response.getBytes();
			if((type == null) || (content == null)) {
				callback.onResult(AdResult.failure(AdListener.AdErrorCode.INTERNAL_ERROR));
			} else {
				ad.label = type;
				ad.imageData = content;
				callback.onResult(AdResult.success(ad));
			}
		}
	}

	// lets the restriction callback reach the private ad list handler
	static void deliverAdList(AdLoader loader, AdResult result, Callback2 callback)
	{
		loader.processAdList(result, callback);
	}

	private void processAdList(AdResult result, Callback2 callback)
	{
		if(result.isSuccess())
		{
			AdListResponse resp = (AdListResponse)result.getPayload();
			// Each new list replaces the old one and restarts at index 0.
			adIndex = 0;
			pendingAds.clear();
			for(AdData ad : (List<AdData>)resp.ads) {
				if(passesRestrictions(ad))
					pendingAds.add(ad);
			}
			if(pendingAds.isEmpty())
				callback.onResult(AdResult.failure(AdListener.AdErrorCode.NO_FILL));
			else
				loadAssets((AdData)pendingAds.get(0), callback);
		}
		else
		{
			callback.onResult(AdResult.failure(result.getError()));
		}
	}

	/**
	 * An ad with no reward restriction always passes. A malformed tree is logged and the ad is
	 * dropped.
	 */
	private boolean passesRestrictions(AdData ad) {
		boolean pass = false;
		if (ad.reward == null) {
			pass = true;
		} else {
			try {
				pass = checkRestriction(ad.reward);
			} catch (JSONException e) {
				Log.d(TAG, "checkRestriction failed.", e);
				pass = false;
			}
		}
		return pass;
	}

	/**
	 * A String passes if that package is installed. A JSONObject needs "op" and a "v" array: "n"
	 * negates exactly one child, "a" needs all children, and "o" needs any one. For example,
	 * {"op":"o","v":["pkg.one","pkg.two"]} passes if either package is installed. An empty "a"
	 * passes and an empty "o" fails.
	 */
	private boolean checkRestriction(Object restriction) throws JSONException {
		boolean passes = true;
		if(restriction instanceof String) {
			String s = restriction.toString();
			try {
				context.getPackageManager().getApplicationInfo(s, PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				passes = false;
			}
		}
		else if (restriction instanceof JSONObject) {
			JSONObject ro = (JSONObject)restriction;
			String op = ro.getString("op");
			JSONArray param = ro.getJSONArray("v");
			if(op.equals("n")) {
				if(param.length() != 1)
					throw new JSONException("not operator should take exact one param");
				passes = !checkRestriction(param.get(0));
			} else if(op.equals("a")) {
				for(int i = 0; i < param.length(); ++i) {
					if(!checkRestriction(param.get(i))) {
						passes = false;
						break;
					}
				}
			} else if(op.equals("o")) {
				passes = false;
				for(int i = 0; i < param.length(); ++i) {
					if(checkRestriction(param.get(i))) {
						passes = true;
						break;
					}
				}
			} else {
				throw new JSONException("Unsupported format -- json op: " + op);
			}
		}
		else {
			throw new JSONException("checkRestriction should take String or JSONObject.");
		}
		return passes;
	}

	public void requestNextAd(Callback2 callback)
	{
		LoaderCallback loaderCallback = new LoaderCallback(this, callback);
		// When adIndex equals the list size, every ad has been served, and so has an empty list.
		if(pendingAds.size() != adIndex)
			loadAssets((AdData)pendingAds.get(adIndex), loaderCallback);
		else
			this.requester.loadAd(new RestrictionCallback(this, loaderCallback));
	}
}
