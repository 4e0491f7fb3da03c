/*
 * Holds the package's shared location state. GetDeviceLocation registers one listener with the
 * network and GPS providers. That listener writes latitude and longitude strings here and calls
 * reverseGeocode, whose thread fills the zipcode; GpsTraceStop unregisters the listener.
 */
package com.dorretec.android.device;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

public class LocationHelper {
	
	/**
	 * Set by GetDeviceLocation; GeocodeTask builds its Geocoder from this context.
	 */
	static Context context = null;
	static boolean debug = false;
	// 단말 위치 정보를 변경 받는다.
	private static LocationManager locationManager = null;
	private static LocationListener locationListener = new LocationUpdateListener();
	public static String m_strlatitude = "";
	public static String m_strlongitude = "";
	public static String mUzipcode = "";

	public static void GpsTraceStop() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}

	@SuppressWarnings("deprecation")
	public static void GetDeviceLocation(Context context, boolean debug) {
		LocationHelper.debug = debug;
		LocationHelper.context = context;
		if (locationManager == null) {
			locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		}
		
		try {
			// Updates arrive at least one second and one metre apart; any exception, such as a
			// missing permission, is swallowed, and if the network request throws, the GPS request
			// is skipped.
			locationManager.requestLocationUpdates("network", 1000, 1, locationListener);
			locationManager.requestLocationUpdates("gps", 1000, 1, locationListener);
		} catch (Exception e) {
		}
	}

	static void reverseGeocode(double pY, double pX) {
		GeocodeTask geocodeTask = new GeocodeTask(pY, pX);
		Thread t = new Thread(geocodeTask);
		t.start();
	}
}
