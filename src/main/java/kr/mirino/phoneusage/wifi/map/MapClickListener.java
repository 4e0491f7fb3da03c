/*
 * Map tap handler that keeps a reference to the owner fragment but takes no action on a tap.
 */
package kr.mirino.phoneusage.wifi.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {

    final WifiZoneFragment owner;

    MapClickListener(WifiZoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Map clicks are ignored.
    }
}
