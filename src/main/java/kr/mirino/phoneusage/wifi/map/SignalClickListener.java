/*
 * Flips the saved row-signal toggle and its button image through the fragment, then always
 * restarts the Wi-Fi scan.
 */
package kr.mirino.phoneusage.wifi.map;

import android.view.View;

class SignalClickListener implements View.OnClickListener {

	final WifiSearchFragment fragment;

	SignalClickListener(WifiSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.updateSignalButton(true);
		fragment.wifiSearcher.startWifiSearch();
	}
}
