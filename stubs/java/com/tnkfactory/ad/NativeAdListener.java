// Stand-in for the TNK ad SDK (not served): native ad callbacks.
package com.tnkfactory.ad;

public interface NativeAdListener {
	void onLoad(NativeAdItem adItem);

	void onShow();

	void onClick();

	void onFailure(int errorCode);
}
