/*
 * Relays a click on the AdMob native express view to the lock ad view's listener as onAdClicked,
 * but only when a listener is set.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class AdClickForwarder implements View.OnClickListener {

	final NativeExpressShowTask parent;

	AdClickForwarder(NativeExpressShowTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (parent.parent.lockAdView.adListener != null) {
			parent.parent.lockAdView.adListener.onAdClicked();
		}
	}
}
