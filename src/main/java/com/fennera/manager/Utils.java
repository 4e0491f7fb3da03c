package com.fennera.manager;

import android.content.Context;
import android.os.Build;

public class Utils {

	public static int convertDpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** LG Optimus Vu (LG-F100S/K/L), whose 4:3 screen needs smaller popups. */
	public static boolean isOptimusVUModel() {
		return Build.MODEL != null && Build.MODEL.toUpperCase().contains("F100");
	}
}
