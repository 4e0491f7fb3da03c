/*
 * When the my-location button is tapped, runs the owner's location permission check. It then
 * returns false so the map still performs its default move.
 */
package kr.mirino.phoneusage.wifi.map;

import com.google.android.gms.maps.GoogleMap;

class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {

    final WifiZoneFragment owner;

    MyLocationButtonListener(WifiZoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMyLocationButtonClick() {

        owner.checkLocationPermission();

        return false;
    }
}
