/*
 * Bridges HttpAction completion to StringDataRequest. A response body goes to parsing, and a
 * failure reports null directly to the request's callback.
 */
package kr.mirino.phoneusage.wifi.request;

import kr.mirino.phoneusage.datastore.request.onCompleteListener;

class StringDataListener implements onCompleteListener {

    final StringDataRequest request;

    StringDataListener(StringDataRequest request) {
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
