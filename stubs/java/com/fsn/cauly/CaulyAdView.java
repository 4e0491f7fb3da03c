// Stand-in for the Cauly ad SDK (not served): a banner view that loads nothing and reports
// "no filled ad" on the main thread.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {
	private CaulyAdViewListener listener;

	public CaulyAdView(Context context) {
		super(context);
	}

	public void setAdViewListener(CaulyAdViewListener listener) {
		this.listener = listener;
	}

	public void reload() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onFailedToReceiveAd(CaulyAdView.this, 200, "No filled AD");
			}
		});
	}
}
