/*
 * Converts integer sizes between the device's display density and a fixed 1.5 baseline; each
 * method scales one way and truncates toward zero.
 */
package com.dorretec.android.util;

import android.content.Context;

public class DpConverter {
	
	public static int DPFromPixel(Context context, int pixel) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 3.0, pixel 30 gives (30 / 1.5) * 3.0 = 60.
		return (int) ((pixel / 1.5f) * density);
	}
	
	public static int PixelFromDP(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (((float)dp / density) * 1.5f);
	}
}
