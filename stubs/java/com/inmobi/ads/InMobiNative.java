// Stand-in for the InMobi SDK (not served): a native ad that loads nothing and reports "no fill"
// on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class InMobiNative {
	public interface NativeAdListener {
		void onAdLoadSucceeded(InMobiNative nativeAd);

		void onAdLoadFailed(InMobiNative nativeAd, InMobiAdRequestStatus status);

		void onAdDismissed(InMobiNative nativeAd);

		void onAdDisplayed(InMobiNative nativeAd);

		void onUserLeftApplication(InMobiNative nativeAd);
	}

	private final NativeAdListener listener;

	public InMobiNative(Context context, long placementId, NativeAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("No fill"));
			}
		});
	}

	public static void bind(View view, InMobiNative nativeAd) {
	}

	public Object getAdContent() {
		return null;
	}

	public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
	}
}
