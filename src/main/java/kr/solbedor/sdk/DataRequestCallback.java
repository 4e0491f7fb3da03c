/*
 * Receives the result of the ad-data request started by AdsManager.init and passes it on to one
 * init listener. A 200 result code caches the response on the manager and reports code 1. Any
 * other code, or a request error, reports code 2 with a message. Download completions are ignored.
 */
package kr.solbedor.sdk;

import android.widget.Toast;

import kr.solbedor.ads.loader.SolbedorAdListener;
import kr.solbedor.ads.model.AdsResponse;

class DataRequestCallback implements SolbedorAdListener {
    final AdsManager manager;
    final AdsManager.DataInitListener listener;
    DataRequestCallback(AdsManager manager, AdsManager.DataInitListener listener){
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onStringRequestCompleted(String url, AdsResponse data) {
        if(data.getResultCode() == 200){
            // Caching here is what lets later init calls answer at once without a new request.
            manager.data = data;
            if(listener != null)
                listener.onSolbedorDataInitialized(1, null);
        }
        else{
            Utils.Log("SolbedorAdsView init request code : " + data.getResultCode());
            if(listener != null)
                listener.onSolbedorDataInitialized(2, "SolbedorAdsView init request code : " + data.getResultCode());
        }
    }

    @Override
    public void onDownloadRequestCompleted(String url, String path) {

    }

    @Override
    public void onRequestError(String url, String error){
        Utils.Log(error);
        // The listener's handler also toasts the message, so SolbedorAdsView shows this error
        // twice.
        Toast.makeText(manager.context, error, Toast.LENGTH_SHORT).show();
        if(listener != null)
            listener.onSolbedorDataInitialized(2, error);
    }
}
