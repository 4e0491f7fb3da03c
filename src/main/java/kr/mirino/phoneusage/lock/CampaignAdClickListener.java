/*
 * Opens the campaign ad's link, read from the clicked view's tag, in a browser, then notifies the
 * ad listener and sets adClicked, the flag only when a listener exists.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class CampaignAdClickListener implements View.OnClickListener {
	final CampaignAdBindRunnable parent;

	CampaignAdClickListener(CampaignAdBindRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		BrowserLauncher.openBrowser(parent.parent.adView.getContext(), (String)v.getTag());
		if (parent.parent.adView.adListener != null) {
			parent.parent.adView.adListener.onAdClicked();
			parent.parent.adView.adClicked = true;
		}
	}
}
