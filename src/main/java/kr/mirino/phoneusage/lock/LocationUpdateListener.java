package kr.mirino.phoneusage.lock;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the network provider updating; the last known fix is read by LocationHelper itself.
 */
class LocationUpdateListener implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
