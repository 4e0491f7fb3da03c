package com.fennera.manager;

import android.util.Log;

/**
 * Log wrapper of the SDK; FenneraSDK.setLog switches it on and off.
 */
public class LogPrint {
	private static final String TAG = "FenneraSDK";

	private static boolean sShow = false;

	public static void setShow(boolean show) {
		sShow = show;
	}

	public static void d(String msg) {
		if (sShow) Log.d(TAG, msg);
	}

	public static void d(String tag, Object msg) {
		if (sShow) Log.d(TAG, tag + " : " + msg);
	}

	public static void v(String msg) {
		if (sShow) Log.v(TAG, msg);
	}

	public static void v(String tag, Object msg) {
		if (sShow) Log.v(TAG, tag + " : " + msg);
	}

	public static void e(String msg, String error) {
		if (sShow) Log.e(TAG, msg + " : " + error);
	}

	public static void e(String msg, Throwable e) {
		if (sShow) Log.e(TAG, msg, e);
	}

	public static void line() {
		d("----------------------------------------");
	}
}
