// Replacement for daum adam's SDK settings (not served): debug log, and no ad cache.
package net.daum.adam.publisher.impl;

import android.util.Log;

public class AdSdk {
	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void debug(String tag, String message, Throwable t) {
		Log.d(tag, String.valueOf(message), t);
	}

	public static boolean isUseAdCache() {
		return false;
	}
}
