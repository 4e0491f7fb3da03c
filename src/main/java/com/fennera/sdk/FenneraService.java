package com.fennera.sdk;

import com.fennera.manager.LogPrint;

/**
 * Page reports of web pages the host shows (TargetingUtils.setWebCookieToTargetingInfo). There
 * is no report server: the page is only logged.
 */
public class FenneraService {
	public static void sendPage(ProductModel page) {
		LogPrint.d("FenneraService :: sendPage()", page.getUrl() + " " + page.getPcode());
	}
}
