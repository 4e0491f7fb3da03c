/*
 * Looks up a postal code for one coordinate pair on its own thread and stores it, with hyphens
 * removed, in LocationHelper's shared zipcode field.
 */
package com.dorretec.android.device;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;
import java.util.Locale;

class GeocodeTask implements Runnable {
	private final double latitude;
	private final double longitude;

	/**
	 * The first argument is the latitude and the second the longitude, the same order
	 * reverseGeocode passes them in.
	 */
	GeocodeTask(double pY, double pX) {
		this.latitude = pY;
		this.longitude = pX;
	}

	@Override
	public void run() {
		Geocoder geocoder = new Geocoder(LocationHelper.context, Locale.getDefault());
		List<Address> addresses;
		
		if (geocoder != null) {
			try {
				// Asks for at most one result and uses only the first; an empty list or a lookup
				// failure ends in the catch and leaves the earlier zipcode in place.
				addresses = geocoder.getFromLocation(latitude, longitude, 1);
				Address address = addresses.get(0);
				if (address.getPostalCode() != null) {
					LocationHelper.mUzipcode = address.getPostalCode().replace("-", "");
				}
			} catch (Exception e) {
				if (LocationHelper.debug) {
					Log.e("ADSDK", "get postnumber fail : " + e.toString());
				}
			}
		}
	}
}
