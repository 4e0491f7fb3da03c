/*
 * Posted through runOnUiThread by WifiSearchCallback so the fragment's Wi-Fi-off layout is applied
 * on the main thread.
 */
package kr.mirino.phoneusage.wifi.map;

class OffUiRunnable implements Runnable {

	final WifiSearchCallback listener;

	OffUiRunnable(WifiSearchCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.wifiOffUI();
	}
}
