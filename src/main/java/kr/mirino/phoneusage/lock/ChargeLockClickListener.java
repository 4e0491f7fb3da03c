/*
 * When an ad listener is attached, opens the item's link in a browser, reports the click and sets
 * adClicked; without a listener it only opens the link.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class ChargeLockClickListener implements View.OnClickListener {
	final ChargeLockAdShowRunnable showRunnable;

	ChargeLockClickListener(ChargeLockAdShowRunnable chargeLockAdShowRunnable) {
		showRunnable = chargeLockAdShowRunnable;
	}

	public void onClick(View v) {
		// The tag must be a String; ChargeLockAdShowRunnable sets it to the item link.
		BrowserLauncher.openBrowser(showRunnable.loader.adView.getContext(), (String) v.getTag());
		if (showRunnable.loader.adView.adListener != null) {
			showRunnable.loader.adView.adListener.onAdClicked();
			showRunnable.loader.adView.adClicked = true;
		}
	}
}
