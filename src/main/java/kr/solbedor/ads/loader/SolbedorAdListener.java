/*
 * Callbacks an ad loader reports to: an image download finished, a request failed, or the
 * initialize response arrived parsed.
 */
package kr.solbedor.ads.loader;

import kr.solbedor.ads.model.AdsResponse;

public interface SolbedorAdListener {

	public void onDownloadRequestCompleted(String key, String url);

	public void onRequestError(String url, String error);
	
	public void onStringRequestCompleted(String url, AdsResponse response);
	
}
