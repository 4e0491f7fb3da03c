/*
 * Reloads nearby Wi-Fi spots whenever the map camera moves. It requests the list around the new
 * camera target and hands the reply to ParsedDataListener, which draws the markers. The owner's
 * initialized flag acts as a one-shot skip: when it is set, the next camera change only clears it
 * and sends no request.
 */
package kr.mirino.phoneusage.wifi.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import kr.mirino.phoneusage.wifi.request.WifiListRequest;

class CameraChangeListener implements GoogleMap.OnCameraChangeListener {

    final WifiZoneFragment owner;

    CameraChangeListener(WifiZoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if(owner.initialized) {
            owner.initialized = false;
        } else {
            WifiListRequest wifiListRequest = new WifiListRequest();
            // Builds a query with longitude before latitude, for example
            // req=req_wifi_list&lon=126.97&lat=37.56.
            wifiListRequest.setParam("req=req_wifi_list" + "&lon=" + cameraPosition.target.longitude
                    + "&lat=" + cameraPosition.target.latitude);
            wifiListRequest.execute(new ParsedDataListener(this));
        }
    }
}
