/*
 * On a marker tap, opens a bottom popup for that Wi-Fi spot. The popup gets the SSID as its title
 * and a two-element array holding the connection status and the marker snippet, which is the
 * password or the open label. Returning true consumes the event, so the map's default marker
 * handling does not run.
 */
package kr.mirino.phoneusage.wifi.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import kr.mirino.phoneusage.popup.PointItemPopup;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    final WifiZoneFragment owner;

    MarkerClickListener(WifiZoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Keeps the camera move caused by this click from reloading the list
        owner.initialized = true;
        PointItemPopup popup = new PointItemPopup();
        popup.setWifiConnectTitle(marker.getTitle());

        // Index 0 holds the status label and index 1 always holds the snippet. The status is
        // checked in this order: already connected, then open, then needs connecting.
        String wifiPass[] = new String[2];

        if(owner.isConnectedTo(marker.getTitle())){
            wifiPass[0] = "연결됨";
            wifiPass[1] = marker.getSnippet().toString();
        }else{
            // Relies on the label that MarkerFactory writes into the snippet when the password is
            // empty.
            if(marker.getSnippet().toString().contains("개방형")){
                wifiPass[0] = "개방형";
                wifiPass[1] = marker.getSnippet().toString();
            }else{
                wifiPass[0] = "연결해야함";
                wifiPass[1] = marker.getSnippet().toString();
            }
        }

        popup.setWifiConnectPassword(wifiPass);
        popup.showBottomPopup(owner.getActivity(), PointItemPopup.REQ_WIFI_CONNECT_MAP_POPUP, 0);

        return true;
    }
}
