// Stand-in for the ShallWeAd SDK (not served): the scroll banner has no ad, so showScrollBanner
// returns no view.
package com.co.shallwead.sdk.api;

import android.content.Context;
import android.widget.LinearLayout;

public class ShallWeAdScrollBanner {
	public interface ShallWeAdListener {
		void onScrollBanner(boolean success, int number);

		void onClick();
	}

	public ShallWeAdScrollBanner(Context context) {
	}

	public LinearLayout showScrollBanner(ShallWeAdListener listener) {
		return null;
	}
}
