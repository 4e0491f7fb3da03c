// Replacement for daum adam's device info (not served): the WebView's default user agent.
package net.daum.adam.common.util;

import android.content.Context;
import android.webkit.WebSettings;

public class DeviceInfo {
	public static String getUserAgent(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}
}
