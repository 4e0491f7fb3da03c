package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class WeatherLocationCallback implements Handler.Callback {

	final ChargeScreenLockView view;
	
	WeatherLocationCallback(ChargeScreenLockView lockView) {
		view = lockView;
	}

	public boolean handleMessage(Message msg) {
		String addresses = LocationHelper.getAddress(null, view.getContext());
		if (addresses != null) {
			view.post(new WeatherRequestRunnable(this, addresses));
		}
		return false;
	}
}
