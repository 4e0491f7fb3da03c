/*
 * Shared static helpers: two private preference files ("pref" and "widget"), a locale check, a
 * WiBro support check, asset text loading and phone-number normalising. hasWibro keeps its answer
 * in a static field and in the "pref" file under "wibro", so a positive result survives process
 * restarts. The log methods have empty bodies, so every call to them, including the one in
 * hasWibro, produces no output.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

	public static final boolean DEBUG_MODE = false;

	public static final String PACKAGE_NAME = "demo.galmoori.datausage";

	/**
	 * Cached WiBro result: null until hasWibro first runs; once it holds true it is never read
	 * from preferences or probed again.
	 */
	private static Boolean wibroSupported = null;

	public static final int LIGHT_RED  = 100;
	public static final int LIGHT_BLUE  = 0x50;
	public static final int LIGHT_GREEN  = 0x1e;
	
	public static void log(Object t, String s) {
	}

	public static void log(String s) {
	}

	/**
	 * Every caller that passes any Context gets the same app-private "pref" file, which also holds
	 * the "wibro" flag.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
	}

	public static SharedPreferences getWidgetSharedPreferences(Context context) {
		return context.getSharedPreferences("widget", Context.MODE_PRIVATE);
	}

	/**
	 * Compares the configuration locale's ISO 639-2 code with "kor", ignoring case; any runtime
	 * failure while reading the locale counts as not Korean.
	 */
	public static boolean isKorean(Context context) {
		try {
			String iso = context.getResources().getConfiguration().locale
					.getISO3Language();
			return iso.equalsIgnoreCase("kor");
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The "rider" device always reports support; on other devices a false result is re-checked on
	 * every call, so support found later is still picked up.
	 */
	public static boolean hasWibro(Context context) {
		if (Build.DEVICE.equals("rider")) {
			log("wibro rider");
			return true;
		}
		// wimax0 인터페이스가 있으면 와이브로 지원으로 기록
		if (AppUtils.wibroSupported == null || AppUtils.wibroSupported == false) {
			SharedPreferences prefs = getSharedPreferences(context);
			AppUtils.wibroSupported = prefs.getBoolean("wibro", false);
			// A non-negative receive count for the wimax0 interface is taken as proof of support;
			// the flag is then committed synchronously, so it is never written back to false.
			if ((AppUtils.wibroSupported == false)
					&& (NetStats.getRxBytes("wimax0") >= 0)) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("wibro", true);
				edit.commit();
				AppUtils.wibroSupported = true;
			}
		}
		return AppUtils.wibroSupported;
	}

	/**
	 * Returns the whole asset as a string in the platform default charset, or null when the asset
	 * cannot be opened or read.
	 */
	public static String readAssetText(Context context, String filename) {
		try {
			AssetManager am = context.getAssets();

			InputStream is = am.open(filename);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			return new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * For example "(02) 123-4567" becomes "021234567"; a null input returns null.
	 */
	public static String stripPhoneNumber(String phone) {
		if (phone == null)
			return null;
		return phone.replace(" ", "").replace("(", "").replace(")", "")
				.replace("-", "");
	}
}
