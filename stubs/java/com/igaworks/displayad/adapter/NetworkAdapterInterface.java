// Stand-in for the igaworks display-ad SDK's network adapter (not served).
package com.igaworks.displayad.adapter;

import android.content.Context;
import android.view.View;

public interface NetworkAdapterInterface {
	View makeBannerView(Context context);

	void startBannerAd(Context context);

	void stopBannerAd();

	void pauseBannerAd();

	void showInterstitial(Context context);

	void stopInterstitial();
}
