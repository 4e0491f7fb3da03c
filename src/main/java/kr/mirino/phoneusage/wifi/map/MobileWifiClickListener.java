/*
 * Flips the saved hide-mobile toggle and its button image through the fragment, then may start a
 * new scan.
 */
package kr.mirino.phoneusage.wifi.map;

import android.view.View;

class MobileWifiClickListener implements View.OnClickListener {

	final WifiSearchFragment fragment;

	MobileWifiClickListener(WifiSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		fragment.updateMobileButton(true);
		// 와이파이가 연결된 경우에만 다시 검색한다.
		if (fragment.wifiSearcher.isWifiConnected()) {
			fragment.wifiSearcher.startWifiSearch();
		}
	}
}
