// Stand-in for the igaworks display-ad SDK's display helper (not served).
package com.igaworks.displayad.common;

import android.app.Activity;

public class DisplayUtil {
	private static double scale = 1;

	public static void init(Activity activity) {
		scale = activity.getResources().getDisplayMetrics().density;
	}

	public static double getScale() {
		return scale;
	}
}
