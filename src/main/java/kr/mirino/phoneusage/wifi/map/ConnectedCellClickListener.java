/*
 * Handles a tap on the connected-network cell by sending an HTTP password request for that
 * network's URL-encoded BSSID. SharePasswordCallback receives the reply and reads this listener's
 * fragment and network fields.
 */
package kr.mirino.phoneusage.wifi.map;

import android.text.TextUtils;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kr.mirino.phoneusage.wifi.model.WifiNetwork;
import kr.mirino.phoneusage.wifi.request.WifiPasswordRequest;

class ConnectedCellClickListener implements View.OnClickListener {

	final WifiSearchFragment fragment;
	final WifiNetwork network;

	ConnectedCellClickListener(WifiSearchFragment fragment, WifiNetwork network) {
		this.fragment = fragment;
		this.network = network;
	}

	@Override
	public void onClick(View v) {
		// The fragment builds this listener with null or with a blank WifiNetwork when nothing is
		// connected, so the empty-SSID check makes those taps do nothing.
		if (network != null && !TextUtils.isEmpty(network.getWifiSSID())) {
			try {
				WifiPasswordRequest request = new WifiPasswordRequest();
				request.setParam("req=req_wifi_password&wifi_bssid=" + URLEncoder.encode(network.getWifiBSSID(), "UTF-8"));
				request.execute(new SharePasswordCallback(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}
}
