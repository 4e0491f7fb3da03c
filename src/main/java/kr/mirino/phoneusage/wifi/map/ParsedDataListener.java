/*
 * Receives the parsed Wi-Fi list from WifiListRequest and passes it to the owner fragment to draw
 * markers. A null result signals a network or parse failure and is ignored, so the current markers
 * are left as they are.
 */
package kr.mirino.phoneusage.wifi.map;

import java.util.ArrayList;

import kr.mirino.phoneusage.datastore.data.WifiLocationData;
import kr.mirino.phoneusage.datastore.request.BaseRequest;

class ParsedDataListener implements BaseRequest.HttpCallBack {

    final CameraChangeListener parent;

    ParsedDataListener(CameraChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onParsiongData(Object json) {

        if(json != null) {
            ArrayList<WifiLocationData> wifiLocationDatas = (ArrayList<WifiLocationData>) json;
            parent.owner.showWifiMarkers(wifiLocationDatas);
        }
    }

    @Override
    public void onParsiongData(Object com, Object data) {

    }
}
