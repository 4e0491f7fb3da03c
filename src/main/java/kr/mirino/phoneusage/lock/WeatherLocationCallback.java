/*
 * On any message, looks up the current address and, if one is found, posts a weather request to
 * the lock view's queue. A null address sends nothing.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class WeatherLocationCallback implements Handler.Callback {

	final ChargeScreenLockView view;
	
	WeatherLocationCallback(ChargeScreenLockView lockView) {
		view = lockView;
	}

	public boolean handleMessage(Message msg) {
		String address = LocationHelper.getAddress(null, view.getContext());
		if (address != null) {
			view.post(new WeatherRequestRunnable(this, address));
		}
		return false;
	}
}
