/*
 * Routes HttpAction results to WifiPasswordRequest. A non-null body is parsed, and a null body is
 * dropped with no callback. A failure reports {"error","error"}, which callers can tell apart from
 * the empty pair produced by a parse failure.
 */
package kr.mirino.phoneusage.wifi.request;

import kr.mirino.phoneusage.datastore.request.onCompleteListener;

class WifiPasswordListener implements onCompleteListener {

    final WifiPasswordRequest request;

    WifiPasswordListener(WifiPasswordRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Object json) {
        if(json != null) {
            request.parsing(json);
        }
    }

    @Override
    public void onFailed() {
        String strs[] = {"error", "error"};
        request.callback.onParsiongData(strs);
    }
}
