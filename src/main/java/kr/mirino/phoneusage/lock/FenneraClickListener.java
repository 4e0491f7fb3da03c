/*
 * When the view is clicked, opens the Fennera item's purl in a browser and tells LockAdView's
 * listener, reached through the show and load runnables.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class FenneraClickListener implements View.OnClickListener {
    final FenneraShowRunnable showRunnable;

    FenneraClickListener(FenneraShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void onClick(View v) {
        BrowserLauncher.openBrowser(showRunnable.loadRunnable.callback.adView.getContext(), showRunnable.loadRunnable.item.purl);
        // Unlike ChargeAdClickListener, this listener does not set adClicked.
        if (showRunnable.loadRunnable.callback.adView.adListener != null) {
            showRunnable.loadRunnable.callback.adView.adListener.onAdClicked();
        }
    }
}
