package kr.mirino.phoneusage.lock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * 위도, 경도 주소 파싱 클래스
 *
 */
public class LocationHelper {

	private static final LocationUpdateListener locationUpdateListener = new LocationUpdateListener();

	/**
	 * 위도 경도 주소 파싱 예제
	 */
	public static String getLocality(Activity activity, Context mContext) {
		// Stays null when there is no location, no geocoder result, or any exception.
		String locality = null;

		try {
			// GPS 정보가 없으면 null
			Location location = getLocation(activity, mContext);
			if (location != null) {
				// The geocoder uses the device locale, so the returned names are in the user's
				// language.
				Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
				// Here 1 represents max location result returned, by doing
				// this you can also apply some
				// logic for fetching the correct location fomr returned
				// addresses, like if you know your
				// location's latitude then you can try to compare the latitude
				// from returned addresses and so
				// you can fetch your address more correctly.
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				// Only one result is requested, so the first address is the only one.
				Address address = addresses.get(0);
				// The admin area is the fallback; the locality replaces it when present.
				locality = address.getAdminArea();
				if (address.getLocality() != null) // '시'는 없고 '동'만 있는
					// 경우도 있다
					locality = address.getLocality();
			}

		} catch (Exception e) {
			// Every failure is swallowed here and the caller just gets null.
			e.printStackTrace();
		}

		return locality;

	}

	/**
	 * 위도 경도 주소 파싱 예제
	 */
	public static String getAddress(Activity activity, Context mContext) {
		// Stays null when there is no location or the lookup fails.
		String address = null;

		try {
			// GPS 정보가 없으면 null
			Location location = getLocation(activity, mContext);
			if (location != null) {
				Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
				// Here 1 represents max location result returned, by doing
				// this you can also apply some
				// logic for fetching the correct location from returned
				// addresses, like if you know your
				// location's latitude then you can try to compare the latitude
				// from returned addresses and so
				// you can fetch your address more correctly.
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				Address locationJson = addresses.get(0);
				// Builds "admin locality sublocality"; the sublocality is added only when a
				// locality exists.
				address = locationJson.getAdminArea();
				if (locationJson.getLocality() != null) {
					address += " " + locationJson.getLocality();
					if (locationJson.getSubLocality() != null)
						address += " " + locationJson.getSubLocality();
				}
			}

		} catch (Exception e) {
			// Errors are logged and null is returned.
			e.printStackTrace();
		}

		return address;

	}

	// gps 없으면 null 반환
	public static Location getLocation(Activity activity, Context context) {
		// Uses only the network provider; if that provider is disabled, this returns null at once.
		Location location = null;
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean isProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (!isProviderEnabled) {
				return null;
			}
			// 마지막 위치정보
			long minTime = 1000 * 100; 	// @param minTime - Minimum time interval
			//	between location updates, in milliseconds
			float minDistance = 100;	// @param minDistance - Minimum change in
			//	distance between location updates, in meters
			if (isProviderEnabled) {
				// From API 23 the coarse location permission is checked at runtime, and when it is
				// missing a request is shown with request code 100.
				if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					Log.d("LocationHelper", "PERMISSION CHECK 권한 허가 안 받았을 경우");
					ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
				}
				// Registers for updates every 100 s or 100 m. The same listener is reused, so
				// each call replaces the previous request.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, locationUpdateListener);
			}
			if (locationManager != null) {
				// Returns the last cached fix, which may be null or old.
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;
	}

}
