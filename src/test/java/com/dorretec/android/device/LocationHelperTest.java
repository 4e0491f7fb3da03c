package com.dorretec.android.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadow.api.Shadow;

import java.util.Collections;
import java.util.Locale;

/** The location and connectivity helpers the ad requests read. */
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
	public void fixesGiveCoordinatesAndPostalCodeUntilTracingStops() throws Exception {
		Application app = ApplicationProvider.getApplicationContext();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Address address = new Address(Locale.KOREA);
		address.setPostalCode("135-080");
		ShadowGeocoder.setIsPresent(true);
		((ShadowGeocoder) Shadow.extract(new Geocoder(app))).setFromLocation(Collections.singletonList(address));

		LocationHelper.GetDeviceLocation(app, false);
		LocationManager manager = app.getSystemService(LocationManager.class);
		shadowOf(manager).simulateLocation(fix("gps", 37.5, 127.25));
		for (int i = 0; i < 100 && !"135080".equals(LocationHelper.mUzipcode); i++) {
			Thread.sleep(20);
		}
		assertEquals("37.5", LocationHelper.m_strlatitude);
		assertEquals("127.25", LocationHelper.m_strlongitude);
		assertEquals("135080", LocationHelper.mUzipcode);

		LocationHelper.GpsTraceStop();
		shadowOf(manager).simulateLocation(fix("gps", 35.1, 129.0));
		assertEquals("37.5", LocationHelper.m_strlatitude);
	}

	@Test
	public void networkCheckerFollowsWifiAndMobile() {
		Application app = ApplicationProvider.getApplicationContext();
		NetworkChecker checker = new NetworkChecker(app);
		assertTrue(checker.IsNetWorkConnected());
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
					NetworkInfo.State.DISCONNECTED));
		}
		assertFalse(checker.IsNetWorkConnected());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(checker.IsNetWorkConnected());
	}
}
