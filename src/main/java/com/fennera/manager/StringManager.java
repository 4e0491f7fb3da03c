package com.fennera.manager;

import android.content.Context;
import android.provider.Settings;

import java.text.DecimalFormat;
import java.util.UUID;

public class StringManager {

	/** A UUID made from the device's ANDROID_ID, the same on every call. */
	public static String getDeviceUUID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) return null;
		return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
	}

	public static boolean isNullEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String isNullEmptyReplace(String str, String replace) {
		return isNullEmpty(str) ? replace : str;
	}

	/** "12000" gives "12,000"; with decimal, up to two decimals are kept. Text that is no number comes back as it is. */
	public static String makeStringWithComma(String str, boolean decimal) {
		try {
			return new DecimalFormat(decimal ? "#,##0.##" : "#,##0").format(Double.parseDouble(str));
		} catch (Exception e) {
			return str;
		}
	}
}
