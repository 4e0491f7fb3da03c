/*
 * Decides, from the reply to ConnectedCellClickListener's lookup, whether the password of the
 * connected network may be shared. A non-empty second element means a password is already on
 * record, so the user is told it is already shared. An empty one on a locked network opens a
 * password popup, or a login popup when no user id is stored. Open networks are refused with a
 * toast.
 */
package kr.mirino.phoneusage.wifi.map;

import android.text.TextUtils;
import android.widget.Toast;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.popup.PointItemPopup;

class SharePasswordCallback implements BaseRequest.HttpCallBack {

	final ConnectedCellClickListener parent;

	SharePasswordCallback(ConnectedCellClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onParsiongData(Object data) {
		if (parent.fragment.getActivity() == null) {
			return;
		}
		boolean isUpload = false;
		if (data != null) {
			// Expects at least two elements, where element 1 is either the looked-up value or the
			// text error.
			String[] returnData = (String[]) data;
			if (returnData[1].equalsIgnoreCase("error")) {
				Toast.makeText(parent.fragment.getActivity(), "네트워크 상태가 좋지 않습니다.", Toast.LENGTH_SHORT).show();
			} else {

				isUpload = (!TextUtils.isEmpty(returnData[1]) ? true : false);

				if (isUpload) {
					Toast.makeText(parent.fragment.getActivity(), "이미 공유가 되어 있습니다.", Toast.LENGTH_LONG).show();
				} else {
					// 잠금형이면 공유 팝업, 개방형이면 토스트.
					if (parent.network.isLock()) {
						String userId = (String) PrefStore.load(parent.fragment.getActivity(), "pref_str_user_id");
						// Only a null user id counts as logged out here, and that branch also
						// records the SSID and BSSID on the fragment.
						if (userId == null) {
							PointItemPopup popup = new PointItemPopup();
							popup.setWifiConnectTitle(parent.network.getWifiSSID());
							popup.setWifiConnectBSSID(parent.network.getWifiBSSID());
							parent.fragment.mWifiName = parent.network.getWifiSSID();
							parent.fragment.mWifiConnectedBSSID = parent.network.getWifiBSSID();
							popup.showBottomPopup(parent.fragment.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_POINT_INPUT_LOGIN_POPUP, 0);
						} else {
							PointItemPopup popup = new PointItemPopup();
							popup.setWifiConnectTitle(parent.network.getWifiSSID());
							popup.setWifiConnectBSSID(parent.network.getWifiBSSID());
							popup.showBottomPopup(parent.fragment.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_PASSWORD_POPUP, 0);
						}
					} else {
						Toast.makeText(parent.fragment.getActivity(), "개방형은 공유 할 수 없습니다.", Toast.LENGTH_LONG).show();
					}
				}
			}
		} else {
			// A null reply gets the same already-shared toast as a non-empty one.
			Toast.makeText(parent.fragment.getActivity(), "이미 공유가 되어 있습니다.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onParsiongData(Object data, Object data2) {
	}
}
