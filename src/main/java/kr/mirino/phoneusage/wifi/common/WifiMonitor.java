package kr.mirino.phoneusage.wifi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reports Wi-Fi connects and disconnects (WIFI_STATE_CHANGED / NETWORK_STATE_CHANGED) to its
 * listener.
 */
public class WifiMonitor extends BroadcastReceiver {

	public interface WifiStateListener {
		void onWifiConnected(WifiInfo wifiInfo);

		void onWifiDisconnected();
	}

	private final Context context;
	private final WifiStateListener listener;

	public WifiMonitor(Context context, WifiStateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (info != null && info.isConnected()) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				listener.onWifiConnected(wifiManager.getConnectionInfo());
			} else if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
				listener.onWifiDisconnected();
			}
		} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
				listener.onWifiDisconnected();
			}
		}
	}
}
