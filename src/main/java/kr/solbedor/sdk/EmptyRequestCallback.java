/*
 * Provides a SolbedorAdListener whose three callbacks do nothing; it is used for the close-button
 * image download, so its outcome is ignored. No callback reads the stored view.
 */
package kr.solbedor.sdk;

import kr.solbedor.ads.loader.SolbedorAdListener;
import kr.solbedor.ads.model.AdsResponse;

class EmptyRequestCallback implements SolbedorAdListener {
    final SolbedorAdsView view;
    EmptyRequestCallback(SolbedorAdsView view){
        this.view = view;
    }

    @Override
    public void onStringRequestCompleted(String url, AdsResponse data) {

    }

    @Override
    public void onDownloadRequestCompleted(String url, String path) {

    }

    @Override
    public void onRequestError(String url, String error) {

    }
}
