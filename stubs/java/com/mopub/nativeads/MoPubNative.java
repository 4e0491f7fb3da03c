// Stand-in for the MoPub native ads SDK (not served): a request that loads nothing and reports
// "no fill" on the main thread.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
	public interface MoPubNativeNetworkListener {
		void onNativeLoad(NativeAd nativeAd);

		void onNativeFail(NativeErrorCode errorCode);
	}

	private final MoPubNativeNetworkListener listener;

	public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
		this.listener = listener;
	}

	public void makeRequest() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
			}
		});
	}
}
