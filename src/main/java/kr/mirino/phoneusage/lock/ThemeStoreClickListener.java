/*
 * If the store app's package is installed, opens the external theme store through a custom-scheme
 * URI and closes this activity. Otherwise it shows a dialog offering to move there.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;
import kr.mirino.phoneusage.DeviceHelper;

class ThemeStoreClickListener implements View.OnClickListener {

	final ChargeLockThemeStorageActivity activity;
	
	ThemeStoreClickListener(ChargeLockThemeStorageActivity storageActivity) {
		activity = storageActivity;
	}
	
	public void onClick(View v) {
		if (DeviceHelper.isAppExist(activity.getBaseContext(), "com.telredex.app.pts.a")) {
			BrowserLauncher.openBrowser(activity, "pts://theme?serverType=charge_lock&tabPosition=1");
			activity.finish();
		} else {
			activity.showMoveToPtsDialog();
		}
	}
}
