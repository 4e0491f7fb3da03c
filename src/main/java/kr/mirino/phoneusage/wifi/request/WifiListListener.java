/*
 * Bridges HttpAction completion to WifiListRequest. A response body goes to parsing, and a failure
 * reports null directly to the request's callback.
 */
package kr.mirino.phoneusage.wifi.request;

import kr.mirino.phoneusage.datastore.request.onCompleteListener;

class WifiListListener implements onCompleteListener {

    final WifiListRequest request;

    WifiListListener(WifiListRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Object json) {
        request.parsing(json);
    }

    @Override
    public void onFailed() {
        request.callback.onParsiongData(null);
    }
}
