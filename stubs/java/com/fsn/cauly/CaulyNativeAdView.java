// Stand-in for the Cauly ad SDK (not served): a native ad view that loads nothing and reports
// "no filled ad" on the main thread.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class CaulyNativeAdView extends FrameLayout {
	private CaulyNativeAdViewListener listener;

	public CaulyNativeAdView(Context context) {
		super(context);
	}

	public void setAdViewListener(CaulyNativeAdViewListener listener) {
		this.listener = listener;
	}

	public void request() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onFailedToReceiveNativeAd(CaulyNativeAdView.this, 200, "No filled AD");
			}
		});
	}
}
