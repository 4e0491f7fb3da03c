package com.dorretec.android.view_new;

/**
 * Runnable that downloads the video only when the ad info checks out and the media type is
 * non-zero.
 */
class AdViewRefreshTask implements Runnable {

	final AdView_new adView;
	
	AdViewRefreshTask(AdView_new adView) {
		this.adView = adView;
	}
	
	public void run() {
		// Download the media only when the ad info is valid and the media type is not 0
		if(adView.checkAdInfo(adView.context, adView.adUrl)) {
			if(adView.adData.getMedia_type() != 0) {
				adView.downloadVideoFromServer(adView.adUrl);
			}
		}
	
	}
}
