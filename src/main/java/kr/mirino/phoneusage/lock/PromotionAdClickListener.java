/*
 * Opens the promotion ad's link, taken from the clicked view's tag, in a browser. It then notifies
 * the ad listener and sets adClicked, the flag only when a listener exists.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class PromotionAdClickListener implements View.OnClickListener {
	final PromotionAdAttachRunnable parent;

	PromotionAdClickListener(PromotionAdAttachRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		BrowserLauncher.openBrowser(parent.parent.parent.adView.getContext(), (String)v.getTag());
		if (parent.parent.parent.adView.adListener != null) {
			parent.parent.parent.adView.adListener.onAdClicked();
			parent.parent.parent.adView.adClicked = true;
		}
	}
}
