package com.dorretec.android.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location helper the ad requests read. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

	private static Location fix(String provider, double lat, double lon) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void fixesGiveTheCoordinatesUntilTracingStops() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationHelper.GetDeviceLocation(app, false);
		LocationManager manager = app.getSystemService(LocationManager.class);
		shadowOf(manager).simulateLocation(fix("gps", 37.5, 127.25));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("37.5", LocationHelper.m_strlatitude);
		assertEquals("127.25", LocationHelper.m_strlongitude);

		LocationHelper.GpsTraceStop();
		shadowOf(manager).simulateLocation(fix("gps", 35.1, 129.0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("37.5", LocationHelper.m_strlatitude);
	}
}
