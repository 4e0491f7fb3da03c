/*
 * Returns a best-effort [latitude, longitude] pair from the device's cached fixes. It prefers GPS,
 * then the network provider, then a fixed default coordinate. It also reports whether the system
 * provider setting lists both GPS and network. No live location request is made, because
 * findLastLocation only reads last-known values, so a result may be stale.
 */
package kr.mirino.phoneusage.wifi.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationHelper {

    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public double[] getLocationValue(){
        return findLastLocation();
    }

    private double[] findLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Index 0 is latitude and index 1 is longitude. Both start at 0.0, which the check below
        // treats as "no fix yet".
        double[] locationValue = new double[2];
        // A GPS fix with a zero latitude or a zero longitude is discarded. For example, a fix at
        // (0.0, 126.97) leaves the array at zero and falls through to the network provider.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            locationValue[0] = location.getLatitude();
            locationValue[1] = location.getLongitude();
        }

        // Reached only when both values are still 0.0, meaning no usable GPS fix was taken.
        if (locationValue[0] == 0 && locationValue[1] == 0) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                Double lat = location.getLatitude();
                Double lon = location.getLongitude();
                locationValue[0] = lat;
                locationValue[1] = lon;
            } else {
                // 서울 위치
                locationValue[0] = 37.5666263;
                locationValue[1] = 126.9783868;
            }
        }
        return locationValue;
    }

    public boolean isGpsLocation() {
        // Reads the legacy comma-separated provider list from secure settings. The method returns
        // true only when the string contains both "gps" and "network", so a GPS-only setting
        // yields false.
        String enableLocationProviderSetting = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (enableLocationProviderSetting == null
                || !enableLocationProviderSetting
                .matches(".*gps.*")
                || !enableLocationProviderSetting
                .matches(".*network.*")) {
            return false;
        }
        return true;
    }
}
