// Stand-in for the Facebook Audience Network SDK (not served): a native ad that loads nothing and
// reports "no fill" to its listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	public static class Image {
	}

	public static class Rating {
		public double getValue() {
			return 0;
		}
	}

	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onError(NativeAd.this, AdError.NO_FILL);
			}
		});
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public Rating getAdStarRating() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public void registerViewForInteraction(View view) {
	}

	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}
}
