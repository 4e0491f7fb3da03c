/*
 * On any message, reads the last stored battery temperature, capacity and level from preferences
 * and pushes them to the status view.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

import kr.mirino.phoneusage.PrefStore;

class BatteryStatusCallback implements Handler.Callback {
	final BatteryStatusView statusView;
	
	BatteryStatusCallback(BatteryStatusView batteryStatusView) {
		statusView = batteryStatusView;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		int temp = (Integer)PrefStore.load(statusView.getContext(), "pref_key_int_last_update_battery_temp");
		int capacity = (Integer)PrefStore.load(statusView.getContext(), "pref_key_int_last_update_battery_capacity");
		int level = (Integer)PrefStore.load(statusView.getContext(), "pref_key_int_last_update_battery_level");
		// A temperature of zero or less counts as no reading yet, so the view is left as it was.
		if( temp > 0 ) {
			statusView.updateBatteryStatus(temp, capacity, level);
		}
		return false;
	}
}
