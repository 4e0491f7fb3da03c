// Stand-in for the igaworks display-ad SDK's interstitial callbacks (not served).
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IInterstitialEventCallbackListener {
	void OnInterstitialClosed();

	void OnInterstitialReceiveFailed(DAErrorCode error);

	void OnInterstitialReceiveSuccess();
}
