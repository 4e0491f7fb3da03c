// Stand-in for the igaworks display-ad SDK's interstitial load/show callbacks (not served).
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IgawInterstitialCallbackListener {
	void OnAdLoaded();

	void OnAdFailedToLoad(DAErrorCode error);

	void OnAdShowed();

	void OnAdFailedToShow(DAErrorCode error);

	void OnAdClosed();
}
