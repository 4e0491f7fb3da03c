/*
 * A dialog button handler that opens the stored URL with an ACTION_VIEW intent from the view's
 * context, then dismisses the dialog.
 */
package com.dorretec.android.view_old;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlOnClickListener implements DialogInterface.OnClickListener {
	final BannerAdView adView;
	private final String url;
	
	OpenUrlOnClickListener(BannerAdView aThis, String url) {
		this.adView = aThis;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));			
		adView.context.startActivity(i);
		arg0.dismiss();
	}

}
