/*
 * Routes a banner URL to a destination. A URL containing one of three app-scheme markers opens an
 * in-app screen: Wi-Fi, a data store tab, or themes. Before that, it turns off the host activity's
 * user-leave hint. Any other URL is handed to the browser launcher.
 */
package kr.mirino.phoneusage.wifi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kr.mirino.phoneusage.BrowserLauncher;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ThemeActivity;
import kr.mirino.phoneusage.datastore.DataStoreActivity;

public class BannerLinkHandler {

	public void moveBannerPage(Context context, String url) {

		// The check uses contains rather than startsWith, so the marker may sit anywhere in the
		// URL. For these three cases, context must be a FragmentSupportActivity, or the cast
		// throws ClassCastException.
		if (url.contains("dodolphone://wifi?")) {

			((FragmentSupportActivity) context).disableuserLeaveHint();

			context.startActivity(new Intent(context, WifiNotiActivity.class));

		} else if (url.contains("dodolphone://coupon?")) {

			((FragmentSupportActivity) context).disableuserLeaveHint();

			// The tab index is only the URL's last character, so a URL ending in coupon?tab=2
			// gives 2. A non-digit last character makes parseInt throw NumberFormatException.
			String position = url.substring(url.length() - 1, url.length());
			Log.d("LYK", "TabPosition : " + position);
			Intent intent = new Intent(context, DataStoreActivity.class);
			intent.putExtra("tabPosition", Integer.parseInt(position));
			context.startActivity(intent);

		} else if (url.contains("dodolphone://theme?")) {

			((FragmentSupportActivity) context).disableuserLeaveHint();

			context.startActivity(new Intent(context, ThemeActivity.class));

		} else {
			BrowserLauncher.openBrowser(context, url);
		}

	}

}
