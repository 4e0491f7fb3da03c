/*
 * Reports whether the device has a connected Wi-Fi or mobile network, using the Context given to
 * the constructor.
 */
package com.dorretec.android.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorretec.android.device2.DeviceInfo;

public class NetworkChecker {
	Context context;
	
	public NetworkChecker(Context context){
		
		// Building a checker also calls DeviceInfo.getgoogleAdvertiseID with the same context.
		DeviceInfo.getgoogleAdvertiseID(context);
		this.context = context;
		
		
	}

	public boolean IsNetWorkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);		// WIFI
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);	// 모바일
		// When the device reports no mobile network entry, the answer rests on Wi-Fi alone.
		if (mobile == null) {
			// 와이파이
			return wifi != null && wifi.isConnected();
		} else {
			// 와이파이 or 모바일
			return mobile.isConnected() || (wifi != null && wifi.isConnected());
		}
		
		
		
	}
}
