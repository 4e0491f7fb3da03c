/*
 * Responds to a tap on a row of the nearby Wi-Fi list, ignoring the logged-in network. For a
 * locked network, an online device sends a password request whose reply PasswordRequestCallback
 * turns into a popup. An offline device gets a network-error popup instead. An open network is
 * joined directly with no password.
 */
package kr.mirino.phoneusage.wifi.map;

import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.wifi.common.WifiConnectController;
import kr.mirino.phoneusage.wifi.model.WifiNetwork;
import kr.mirino.phoneusage.wifi.request.WifiPasswordRequest;

class WifiItemClickListener implements AdapterView.OnItemClickListener {

	final WifiSearchFragment fragment;

	WifiItemClickListener(WifiSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position 0 is the header that addListHeader puts above the rows, so the adapter index is
		// position minus one; tapping position 3 reads item 2.
		if (position != 0) {
			WifiNetwork network = (WifiNetwork) fragment.wifiAdapter.getItem(position - 1);
			if (!network.isLogin()) {
				// 암호가 걸려 있는 경우
				if (network.isLock()) {
					// 1.인터넷 연결 체크.
					if (fragment.isNetworkConnected()) {
						try {
							WifiPasswordRequest request = new WifiPasswordRequest();
							request.setParam("req=req_wifi_password&wifi_bssid=" + URLEncoder.encode(network.getWifiBSSID(), "UTF-8"));
							// Any failure while building or sending the request is swallowed, so
							// the tap then has no visible effect.
							request.execute(new PasswordRequestCallback(this, network));
						} catch (Exception e) {
						}

					} else {
						// 2. 인터넷 연결이 없으면 팝업을 띄운다.
						if (fragment.getActivity() != null) {
							PointItemPopup popup = new PointItemPopup();
							popup.setWifiConnectTitle(network.getWifiSSID());
							popup.setWifiConnectBSSID(network.getWifiBSSID());
							popup.showBottomPopup(fragment.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_NETWORD_ERROR_POPUP, 0);

						}
					}
				} else {
					WifiConnectController wifiController = new WifiConnectController(fragment.rootView, 2);
					wifiController.connectToAP(fragment.rootView, network.getWifiSSID(), null, true);
				}
			}
		}
	}

}
