package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class ChargeLockClickListener implements View.OnClickListener {
	final ChargeLockAdShowRunnable listener;

	ChargeLockClickListener(ChargeLockAdShowRunnable chargeLockAdShowRunnable) {
		listener = chargeLockAdShowRunnable;
	}

	public void onClick(View v) {
		// The browser always opens, but adClicked is set only when a listener exists.
		BrowserLauncher.openBrowser(listener.listener.adView.getContext(), (String) v.getTag());
		if (listener.listener.adView.adListener != null) {
			listener.listener.adView.adListener.onAdClicked();
			listener.listener.adView.adClicked = true;
		}
	}
}
