// Stand-in for the MoPub native ads SDK (not served): a loaded native ad (never made by the
// stand-in request, which reports no fill); renders a plain empty view.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
	public interface MoPubNativeEventListener {
		void onImpression(View view);

		void onClick(View view);
	}

	public View createAdView(Context context, ViewGroup parent) {
		return new View(context);
	}

	public void renderAdView(View view) {
	}

	public void prepare(View view) {
	}

	public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
	}
}
