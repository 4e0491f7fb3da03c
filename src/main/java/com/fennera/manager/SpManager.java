package com.fennera.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences, one file for all of its keys.
 */
public class SpManager {
	private static final String PREF_NAME = "com.fennera.sdk";
	private static final String KEY_BROWSER_SEND = "Key.FENNERA_BROWSER_SEND_RECEIVER";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void setString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static int getInteger(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static void setInteger(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/** -1 when nothing is stored; callers test for a negative value. */
	public static float getFloat(Context context, String key) {
		return prefs(context).getFloat(key, -1f);
	}

	public static void setFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).apply();
	}

	/** true while a page opened from the SDK is in the browser (ContentsActivity sets it). */
	public static boolean getBrowserSendReciever(Context context) {
		return getBoolean(context, KEY_BROWSER_SEND);
	}

	public static void setBrowserSendReciever(Context context, boolean value) {
		setBoolean(context, KEY_BROWSER_SEND, value);
	}
}
