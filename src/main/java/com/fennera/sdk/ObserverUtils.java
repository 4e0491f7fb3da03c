package com.fennera.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.fennera.manager.LogPrint;

/**
 * Feeds a page the user visited (a deep link from the browser, ContentsActivity) into the
 * targeting store: a product page of a retargeting site becomes a product target with the
 * parsing server's title, price and image; any other page a URL target. A keyword, when given,
 * becomes a keyword target.
 */
public class ObserverUtils {

	public static void onChange(final Context context, String title, final String url, String keyword, String imageUrl) {
		if (TextUtils.isEmpty(url)) return;

		final DBAdapter adapter = new DBAdapter(context.getApplicationContext());
		if (!TextUtils.isEmpty(keyword)) {
			adapter.insertKeyword(keyword);
		}

		String goodsCode;
		try {
			goodsCode = TargetingUtils.getGoodsCode(context, url);
		} catch (Exception e) {
			goodsCode = null;
		}

		if (TextUtils.isEmpty(goodsCode)) {
			adapter.insertURLTargetingInfo(url);
			return;
		}

		final String productCode = goodsCode;
		new AdAsyncTask(context.getApplicationContext()).connectProductParsing(TargetingUtils.domainAuthority(url), url,
				new AdAsyncTask.OnCallbackProductParsingListener() {
					@Override
					public void onResponce(boolean stateFlag, String imgUrl, String title, String price, String pcode, String addUrl, String category) {
						LogPrint.d("ObserverUtils :: onChange() product parsing", stateFlag);
						if (stateFlag) {
							adapter.insertProductTargetingInfo(url, title, "", "", price, imgUrl, productCode);
						} else {
							adapter.insertURLTargetingInfo(url);
						}
					}
				});
	}
}
