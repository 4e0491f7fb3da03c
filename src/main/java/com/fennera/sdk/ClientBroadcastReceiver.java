/*
 * Broadcast receiver that logs once when it is constructed and, on each broadcast, only logs a
 * fixed message without reading the context or the intent.
 */
package com.fennera.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennera.manager.LogPrint;

public class ClientBroadcastReceiver extends BroadcastReceiver {

	public ClientBroadcastReceiver() {
		LogPrint.d("ClientBroadcastReceiver Start");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogPrint.d("pcode 없음");
	}
}
