/*
 * Receives location updates from the providers LocationHelper registers, copies each fix's
 * coordinates into LocationHelper's string fields and starts a reverse geocode for that fix.
 */
package com.dorretec.android.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class LocationUpdateListener implements LocationListener {

	public void onLocationChanged(Location location) {
		// Both branches store the coordinates; only a GPS fix is logged, and only in debug mode.
		if (location != null && location.getProvider().equals("gps")) {
			LocationHelper.m_strlatitude = String.valueOf(location.getLatitude());
			LocationHelper.m_strlongitude = String.valueOf(location.getLongitude());
			if (LocationHelper.debug) {
				Log.i("ADSDK", "get onLocationChanged() m_strlatitude : " + LocationHelper.m_strlatitude + ", m_strlongitude : " + LocationHelper.m_strlongitude);
			}
		} else {
			LocationHelper.m_strlatitude = String.valueOf(location.getLatitude());
			LocationHelper.m_strlongitude = String.valueOf(location.getLongitude());	
		}
		
		// Each update starts a new geocoding thread, and any exception while starting it is
		// ignored.
		try {
			LocationHelper.reverseGeocode(location.getLatitude(), location.getLongitude());
		} catch (Exception e) {

		}
	}

	public void onProviderDisabled(String s) {

	}

	public void onProviderEnabled(String s) {

	}

	public void onStatusChanged(String s, int i, Bundle bundle) {

	}
}
