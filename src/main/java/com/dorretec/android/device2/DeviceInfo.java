package com.dorretec.android.device2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Shared request parameters of the ad SDK: the ad server's address, the request engine version,
 * the device and ad-id query parameters, and the SDK's small preference files.
 */
public class DeviceInfo {

	/** Scheme and host of the ad server, no trailing "/". */
	public static String Domain = "http://ad.dorretec.example";

	/** 0 requests in the v1 form; set to 1 once publisher codes are given (the v2 form). */
	public static int mversion = 0;

	static String advertiseId = "";

	/** Fetches the Google ad id on its own thread; it stays "" when it cannot be had. */
	public static void getgoogleAdvertiseID(final Context context) {
		new Thread() {
			@Override
			public void run() {
				try {
					String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
					if (id != null) {
						advertiseId = id;
					}
				} catch (Exception e) {
				}
			}
		}.start();
	}

	public static String getGoogleAdvertiseIDParameter(Context context) {
		return "&" + getAdIdQueryParameter(context);
	}

	/** Without the leading "&": it comes right after "?". */
	public static String getAdIdQueryParameter(Context context) {
		return "adid=" + Uri.encode(advertiseId);
	}

	/** v1 device parameters; sdkType "1" banner, "2" interstitial, "3" ending, "4" video. */
	public static String getDeviceInfo(Context context, String sdkType) {
		return "&sdk_type=" + sdkType + "&model=" + Uri.encode(Build.MODEL) + "&os_ver=" + Uri.encode(Build.VERSION.RELEASE)
				+ "&carrier=" + Uri.encode(getOperator(context)) + getPackageParameter(context, "&package=");
	}

	/** The same in the v2 names. */
	public static String getDeviceInfoV2(Context context, String sdkType) {
		return "&i_sdk_type=" + sdkType + "&d_model=" + Uri.encode(Build.MODEL) + "&d_os_ver=" + Uri.encode(Build.VERSION.RELEASE)
				+ "&d_carrier=" + Uri.encode(getOperator(context)) + getPackageParameter(context, "&a_package=");
	}

	/** The app's package name goes out only when setPakageInfo(true) was stored. */
	private static String getPackageParameter(Context context, String name) {
		return "1".equals(getPreferences(context, "Pakage", "Pakage")) ? name + Uri.encode(context.getPackageName()) : "";
	}

	private static String getOperator(Context context) {
		try {
			String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			return "";
		}
	}

	/** Cache-buster. */
	public static String getRandParam() {
		return "&rand=" + System.currentTimeMillis();
	}

	/** "HH:MM:SS[.mmm]" to whole seconds; 0 when it does not parse. */
	public static long getHHtoSec(String time) {
		try {
			String[] parts = time.trim().split(":");
			long seconds = 0;
			for (String part : parts) {
				seconds = seconds * 60 + (long) Double.parseDouble(part);
			}
			return seconds;
		} catch (Exception e) {
			return 0;
		}
	}

	/** The value stored under key in the private preference file, or null. */
	public static String getPreferences(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void savePreferences(Context context, String file, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/** Publisher codes mean the placement is requested in the v2 form. */
	public static void setAD_Infomation(Context context, String publisher, String media) {
		if (publisher != null && publisher.length() > 0) {
			mversion = 1;
		}
	}
}
