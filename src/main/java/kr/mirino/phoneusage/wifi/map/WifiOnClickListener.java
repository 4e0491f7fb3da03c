/*
 * Wired to the button of the Wi-Fi-off layout; asks the fragment to turn Wi-Fi on and hide that
 * layout.
 */
package kr.mirino.phoneusage.wifi.map;

import android.view.View;

class WifiOnClickListener implements View.OnClickListener {

	final WifiSearchFragment fragment;

	WifiOnClickListener(WifiSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.turnWifiOn();
	}
}
