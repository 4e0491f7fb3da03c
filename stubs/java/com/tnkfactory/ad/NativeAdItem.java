// Stand-in for the TNK ad SDK (not served): a native ad item that loads nothing and reports
// "no ad" on the main thread.
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class NativeAdItem {
	public static final int FAIL_NO_AD = -1;

	private final NativeAdListener listener;

	public NativeAdItem(Context context, int style, NativeAdListener listener) {
		this.listener = listener;
	}

	public void prepareAd(String placement) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFailure(FAIL_NO_AD);
			}
		});
	}

	public Bitmap getIconImage() {
		return null;
	}

	public Bitmap getCoverImage() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public void attachLayout(ViewGroup layout) {
	}
}
