/*
 * Handles the HTTP reply to the password lookup that WifiItemClickListener starts for a locked
 * network. The reply is read as a String array, and its second element decides the outcome. The
 * text "error" shows a poor-network toast. An empty value opens a popup for entering a password,
 * or a login popup when no user id is stored. Any other value opens a connect-confirm popup. Each
 * popup gets the network's SSID and BSSID and the whole reply array.
 */
package kr.mirino.phoneusage.wifi.map;

import android.text.TextUtils;
import android.widget.Toast;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.wifi.model.WifiNetwork;

class PasswordRequestCallback implements BaseRequest.HttpCallBack {

	final WifiNetwork network;
	final WifiItemClickListener itemListener;

	PasswordRequestCallback(WifiItemClickListener itemListener, WifiNetwork network) {
		this.itemListener = itemListener;
		this.network = network;
	}

	@Override
	public void onParsiongData(Object data) {
		// The reply can arrive after the fragment has detached, and with no activity there is
		// nothing to attach a toast or popup to.
		if (itemListener.fragment.getActivity() == null) {
			return;
		}
		try {
			if (data != null) {
				// A reply that is not a String array ends in the ClassCastException handler below
				// and is only logged.
				String[] returnData = (String[]) data;
				boolean isPassword = false;

				if (returnData[1].equalsIgnoreCase("error")) {
					Toast.makeText(itemListener.fragment.getActivity(), "네트워크 상태가 좋지 않습니다.", Toast.LENGTH_SHORT).show();
				} else {
					isPassword = (!TextUtils.isEmpty(returnData[1])) ? true : false;
					PointItemPopup popup = new PointItemPopup();
					if (!isPassword) {
						if (itemListener.fragment.getActivity() != null) {
							String userId = (String) PrefStore.load(itemListener.fragment.getActivity(), "pref_str_user_id");
							// Only the logged-out branch copies the SSID, reply array and BSSID
							// into the fragment's public fields before showing the login popup.
							if (TextUtils.isEmpty(userId)) {
								popup.setWifiConnectTitle(network.getWifiSSID());
								popup.setWifiConnectPassword(returnData);
								popup.setWifiConnectBSSID(network.getWifiBSSID());
								itemListener.fragment.mWifiName = network.getWifiSSID();
								itemListener.fragment.mWifiPassword = returnData;
								itemListener.fragment.mWifiConnectedBSSID = network.getWifiBSSID();
								popup.showBottomPopup(itemListener.fragment.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_POINT_INPUT_LOGIN_POPUP, 0);
							} else {
								popup.setWifiConnectTitle(network.getWifiSSID());
								popup.setWifiConnectBSSID(network.getWifiBSSID());
								popup.setWifiConnectPassword(returnData);
								popup.showBottomPopup(itemListener.fragment.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_PASSWORD_POPUP, 0);
							}
						}
					} else {
						if (itemListener.fragment.getActivity() != null) {
							popup.setWifiConnectTitle(network.getWifiSSID());
							popup.setWifiConnectPassword(returnData);
							popup.setWifiConnectBSSID(network.getWifiBSSID());
							popup.showBottomPopup(itemListener.fragment.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_CONFIRM_POPUP, 0);
						}
					}
				}
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onParsiongData(Object data, Object data2) {

	}

}
