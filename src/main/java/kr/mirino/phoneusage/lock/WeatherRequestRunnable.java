/*
 * Builds a cover-info request carrying the address and sends it through the lock view. The reply
 * goes to WeatherResultCallback via a new Handler bound to the looper of the thread running this
 * runnable.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;

import com.telredex.packet.pts.Result;

class WeatherRequestRunnable implements Runnable {

	final WeatherLocationCallback parent;
	final String address;
	
	WeatherRequestRunnable(WeatherLocationCallback callback, String location) {
		parent = callback;
		address = location;
	}
	
	public void run() {
		Result.Request_Get_Cover_Info packet = new Result.Request_Get_Cover_Info();
		packet.location = address;
		parent.view.sendRequest("http://203.0.113.10:300/news_cover", packet, new Handler(new WeatherResultCallback(this)));
	}
}
