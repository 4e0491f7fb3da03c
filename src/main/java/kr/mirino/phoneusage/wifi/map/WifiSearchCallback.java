/*
 * Receives scanner events for WifiSearchFragment. A Wi-Fi-on event restores the list layout and
 * rescans. A Wi-Fi-off event switches layouts on the UI thread through OffUiRunnable. Each
 * non-null result list goes to processWifiList.
 */
package kr.mirino.phoneusage.wifi.map;

import java.util.List;

import kr.mirino.phoneusage.wifi.common.WifiScanner;
import kr.mirino.phoneusage.wifi.model.WifiNetwork;

class WifiSearchCallback implements WifiScanner.WifiScanListener {

	final WifiSearchFragment fragment;

	WifiSearchCallback(WifiSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void loadWifi(boolean on) {
		if (on) {
			fragment.wifiOnUI();
			fragment.startWifiSearch();
		} else {
			if (fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new OffUiRunnable(this));
			}
		}
	}

	@Override
	public void reciveData(List<WifiNetwork> data) {
		if (data != null) {
			fragment.processWifiList(data);
		}
	}
}
