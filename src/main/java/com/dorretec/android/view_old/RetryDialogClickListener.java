/*
 * A retry button handler that reschedules the view's runnable on its handler after 100 ms, then
 * cancels the dialog.
 */
package com.dorretec.android.view_old;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
	final BannerAdView adView;
	
	RetryDialogClickListener(BannerAdView aThis) {
		this.adView = aThis;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if(adView.handler != null){
			// Removing the callback first leaves only one pending run.
			adView.handler.removeCallbacks(adView.adView.getmRunnable());
			adView.handler.postDelayed(adView.adView.getmRunnable(), 100);
		}
		arg0.cancel();
	}

}
