// Stand-in for the igaworks display-ad SDK's adapter factory (not served): only the igaworks network's own
// adapter is here, so every other adapter type gives null.
package com.igaworks.displayad.adapter;

import android.content.Context;

import com.igaworks.displayad.view.BannerContainerView;

import java.util.ArrayList;
import java.util.List;

public class NetworkAdapterFactory {
	private static final List<NetworkAdapterInterface> made = new ArrayList<NetworkAdapterInterface>();

	public static NetworkAdapterInterface getBannerAdapter(String type, String network, String spotKey, BannerContainerView container) {
		return make(type, network, spotKey);
	}

	public static NetworkAdapterInterface getInterstitialAdapter(Context context, String type, String network, String spotKey) {
		return make(type, network, spotKey);
	}

	/** Stops every adapter made so far. */
	public static void destroyAdapterInstance() {
		for (NetworkAdapterInterface adapter : made) {
			adapter.stopBannerAd();
			adapter.stopInterstitial();
		}
		made.clear();
	}

	private static NetworkAdapterInterface make(String type, String network, String spotKey) {
		if (!"IGAW".equals(type)) {
			return null;
		}
		NetworkAdapterInterface adapter = new IgaworksAdapter(network, spotKey);
		made.add(adapter);
		return adapter;
	}
}
