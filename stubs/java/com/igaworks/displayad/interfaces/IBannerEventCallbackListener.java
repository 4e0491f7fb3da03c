// Stand-in for the igaworks display-ad SDK's banner callbacks (not served).
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IBannerEventCallbackListener {
	void OnBannerAdReceiveFailed(DAErrorCode error);

	void OnBannerAdReceiveSuccess();
}
