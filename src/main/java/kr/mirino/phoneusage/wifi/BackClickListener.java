/*
 * Forwards a click on whatever view it is attached to into the activity's onBackPressed, which
 * then finishes the activity.
 */
package kr.mirino.phoneusage.wifi;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final WifiNotiActivity activity;

	BackClickListener(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
