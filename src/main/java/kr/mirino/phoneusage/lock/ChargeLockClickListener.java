package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class ChargeLockClickListener implements View.OnClickListener {
	final ChargeLockAdShowRunnable showRunnable;

	ChargeLockClickListener(ChargeLockAdShowRunnable chargeLockAdShowRunnable) {
		showRunnable = chargeLockAdShowRunnable;
	}

	public void onClick(View v) {
		// The browser always opens, but adClicked is set only when a listener exists.
		BrowserLauncher.openBrowser(showRunnable.listener.adView.getContext(), (String) v.getTag());
		if (showRunnable.listener.adView.adListener != null) {
			showRunnable.listener.adView.adListener.onAdClicked();
			showRunnable.listener.adView.adClicked = true;
		}
	}
}
