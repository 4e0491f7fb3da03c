package kr.mirino.phoneusage.wifi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.wifi.model.WifiNetwork;

/**
 * Scans for Wi-Fi networks and hands the results to its listener; turns Wi-Fi on and waits for it
 * (WifiLoadHandler).
 */
public class WifiScanner {

	public interface WifiScanListener {
		void loadWifi(boolean on);

		void reciveData(List<WifiNetwork> data);
	}

	// 이보다 약한 신호는 "약한 신호 숨김"일 때 빠진다.
	private static final int WEAK_SIGNAL_LEVEL = -80;

	int scanAttempts = 0;
	WifiScanListener listener;
	WifiProgressDialog loadingDialog;

	private final Context context;
	private final WifiManager wifiManager;
	private WifiLoadHandler loadHandler;
	private BroadcastReceiver scanReceiver;

	public WifiScanner(Context context, WifiScanListener listener) {
		this.context = context;
		this.listener = listener;
		this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/** True when the Wi-Fi radio is on. */
	public boolean isWifiConnected() {
		return wifiManager.isWifiEnabled();
	}

	public boolean isWifiSignal() {
		return (Boolean) PrefStore.load(context, PrefStore.KEY_WIFI_ROW_SIGNAL);
	}

	public boolean isMobileHide() {
		return (Boolean) PrefStore.load(context, PrefStore.KEY_WIFI_HIDE_MOBILE);
	}

	public void setWifiOn() {
		wifiManager.setWifiEnabled(true);
		if (loadingDialog == null) {
			loadingDialog = new WifiProgressDialog(context, WifiProgressDialog.WIFI_PROGRESS_SEARCH);
		}
		loadingDialog.show();
		scanAttempts = 0;
		loadHandler = new WifiLoadHandler(this);
		loadHandler.sendEmptyMessage(0);
	}

	public void startWifiSearch() {
		if (!isWifiConnected()) {
			listener.loadWifi(false);
			return;
		}
		if (scanReceiver == null) {
			scanReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context ctx, Intent intent) {
					listener.reciveData(readScanResults());
				}
			};
			context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		}
		wifiManager.startScan();
	}

	List<WifiNetwork> readScanResults() {
		List<WifiNetwork> networks = new ArrayList<WifiNetwork>();
		WifiInfo connection = wifiManager.getConnectionInfo();
		String connectedBssid = connection == null ? null : connection.getBSSID();
		boolean hideWeak = isWifiSignal();
		boolean hideMobile = isMobileHide();
		List<ScanResult> results = wifiManager.getScanResults();
		if (results == null) {
			return networks;
		}
		for (ScanResult result : results) {
			if (hideWeak && result.level < WEAK_SIGNAL_LEVEL) {
				continue;
			}
			if (hideMobile && isMobileHotspot(result.SSID)) {
				continue;
			}
			WifiNetwork network = new WifiNetwork();
			network.setWifiSSID(result.SSID);
			network.setWifiBSSID(result.BSSID);
			network.setWifiCapabilities(result.capabilities);
			network.setWifiLevel(result.level);
			String caps = result.capabilities == null ? "" : result.capabilities;
			network.setLock(caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP"));
			if (result.BSSID != null && result.BSSID.equalsIgnoreCase(connectedBssid)) {
				network.setIsLogin(true);
				network.setWifiInfo(connection);
			}
			networks.add(network);
		}
		return networks;
	}

	// 휴대폰 핫스팟의 기본 이름들
	static boolean isMobileHotspot(String ssid) {
		String name = ssid == null ? "" : ssid.toLowerCase();
		return name.contains("android") || name.contains("iphone") || name.contains("hotspot");
	}

	public void onDestroy() {
		if (scanReceiver != null) {
			context.unregisterReceiver(scanReceiver);
			scanReceiver = null;
		}
		if (loadHandler != null) {
			loadHandler.removeMessages(0);
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
