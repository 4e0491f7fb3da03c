/*
 * Builds marker options for one Wi-Fi spot: the position comes from the coordinates and the title
 * from the SSID. The snippet holds the password, or a fixed open-network label when the password
 * is null or empty.
 */
package kr.mirino.phoneusage.wifi.common;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerFactory {

    public MarkerOptions getOptionMarker(double lat, double lon, String ssid, String password) {
        MarkerOptions markerOptions= new MarkerOptions();
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.title(ssid);
        if(TextUtils.isEmpty(password)){
            markerOptions.snippet("개방형 Wi-Fi");
        }else{
            markerOptions.snippet(password);
        }
        return markerOptions;
    }
}
