package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

import kr.mirino.phoneusage.PrefStore;

/**
 * Records the network transitions that UsageSnapshot needs to read the mobile counters right:
 * mobile connected (wifi_to_data), mobile lost to Wi-Fi (data_to_wifi) or to nothing
 * (data_to_data_off), hotspot switched on (wifi_ap_now_on) and a reboot.
 */
public class NetworStateReceiver extends BroadcastReceiver {

    public static final String ACTION_WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            PrefStore.save(context, PrefStore.KEY_BOOL_REBOOT_DEVICE, true);
        } else if (ACTION_WIFI_AP_STATE_CHANGED.equals(action)) {
            if (isSharingWiFi((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))) {
                PrefStore.save(context, PrefStore.KEY_BOOL_WIFI_AP_NOW_ON, true);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return;
            }
            if (info.isConnected()) {
                PrefStore.save(context, PrefStore.KEY_BOOL_WIFI_TO_DATA, true);
            } else {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null && wifi.isConnected()) {
                    PrefStore.save(context, PrefStore.KEY_BOOL_DATA_TO_WIFI, true);
                } else {
                    PrefStore.save(context, PrefStore.KEY_BOOL_DATA_TO_DATA_OFF, true);
                }
            }
        }
    }

    /** True when the Wi-Fi hotspot is on (hidden WifiManager.isWifiApEnabled); false when unknown. */
    public static boolean isSharingWiFi(WifiManager manager) {
        try {
            Method method = manager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (Throwable e) {
            return false;
        }
    }
}
