package kr.mirino.phoneusage.wifi.common;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.popup.PopupHelper;
import kr.mirino.phoneusage.wifi.request.StringDataRequest;

/**
 * Joins a Wi-Fi network from the connect popups (or the list, for an open network). Types: 1 the
 * confirm popup with the server's password, 2 the password popup (the typed password is shared
 * to the server once connected), 3 the no-internet popup (password typed), 4 the map popup.
 */
public class WifiConnectController {

	private final View content;
	private final int type;
	private String bssid;
	private String[] wifiInfo;
	private boolean showProgress = true;

	public WifiConnectController(View content, int type) {
		this.content = content;
		this.type = type;
	}

	public WifiConnectController(View content, int type, String bssid) {
		this(content, type);
		this.bssid = bssid;
	}

	public WifiConnectController(View content, int type, String[] wifiInfo) {
		this(content, type);
		this.wifiInfo = wifiInfo;
	}

	public void setAction(boolean show) {
		showProgress = show;
		View button = content.findViewById(type == 4 ? R.id.btn_wifi_map_connected : R.id.btn_connect);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					connectFromPopup();
				}
			});
		}
		View close = content.findViewById(R.id.btn_close);
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopupHelper.hidePopup();
				}
			});
		}
	}

	private void connectFromPopup() {
		String ssid;
		String password;
		if (type == 1 || type == 4) {
			ssid = ((TextView) content.findViewById(R.id.txt_wifi_name)).getText().toString();
			password = wifiInfo == null ? null : wifiInfo[1];
			if (type == 4 && "연결됨".equals(wifiInfo[0])) {
				PopupHelper.hidePopup();
				return;
			}
		} else {
			ssid = ((TextView) content.findViewById(R.id.txt_wifi_connected_title)).getText().toString();
			password = ((EditText) content.findViewById(R.id.edt_wifi_password)).getText().toString();
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(content.getContext(), "비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		PopupHelper.hidePopup();
		connectToAP(content, ssid, password, showProgress);
	}

	public void connectToAP(View view, final String ssid, final String password, boolean show) {
		final Context context = view.getContext();
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (password == null) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.preSharedKey = "\"" + password + "\"";
		}
		int netId = wifiManager.addNetwork(config);
		wifiManager.enableNetwork(netId, true);
		wifiManager.reconnect();

		WifiConnectionWaiter.ResultCallback callback = new WifiConnectionWaiter.ResultCallback() {
			@Override
			public void onSuccess(boolean isConnected) {
				if (isConnected) {
					Toast.makeText(context, ssid + "에 연결되었습니다.", Toast.LENGTH_SHORT).show();
					if (type == 2 && password != null) {
						sharePassword(context, ssid, password);
					}
				} else if (context instanceof Activity) {
					PointItemPopup popup = new PointItemPopup();
					popup.setWifiConnectTitle(ssid);
					popup.showBottomPopup((Activity) context, PointItemPopup.REQ_WIFI_CONNECT_FAILED_POPUP, 0);
				}
			}
		};
		if (show) {
			new WifiConnectionWaiter(context, ssid, callback).sendEmptyMessage(0);
		} else {
			new WifiConnectionWaiter(context, ssid, false, callback).sendEmptyMessage(0);
		}
	}

	// 연결된 Wi-Fi의 비밀번호를 위치와 함께 공유하고 포인트를 받는다.
	private void sharePassword(final Context context, String ssid, String password) {
		WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		String sharedBssid = bssid != null ? bssid : info.getBSSID();
		double[] location = new LocationHelper(context).getLocationValue();
		try {
			StringDataRequest request = new StringDataRequest();
			request.setParam("req=req_wifi_share&kakao_cd=" + URLEncoder.encode((String) PrefStore.load(context, PrefStore.KEY_STR_USER_ID), "UTF-8")
					+ "&wifi_bssid=" + URLEncoder.encode(sharedBssid, "UTF-8") + "&wifi_nm=" + URLEncoder.encode(ssid, "UTF-8")
					+ "&wifi_pwd=" + URLEncoder.encode(password, "UTF-8") + "&lat=" + location[0] + "&lon=" + location[1]);
			request.execute(new BaseRequest.HttpCallBack() {
				@Override
				public void onParsiongData(Object data) {
					if (data != null) {
						PrefStore.save(context, PrefStore.KEY_STR_USER_POINT, (String) data);
						Toast.makeText(context, "Wi-Fi 비밀번호를 공유했습니다.", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onParsiongData(Object data, Object imgData) {
				}
			});
		} catch (Exception e) {
		}
	}
}
