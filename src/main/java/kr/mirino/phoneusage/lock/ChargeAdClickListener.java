/*
 * Opens the charge ad's landing URL in a browser on click and notifies LockAdView's listener.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class ChargeAdClickListener implements View.OnClickListener {
    final ChargeAdShowRunnable showRunnable;

    ChargeAdClickListener(ChargeAdShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the landing URL that ChargeAdShowRunnable set on the view.
        BrowserLauncher.openBrowser(showRunnable.loader.adView.getContext(), (String) v.getTag());

        if (showRunnable.loader.adView.adListener != null) {
            showRunnable.loader.adView.adListener.onAdClicked();
            // adClicked is set only when a listener exists.
            showRunnable.loader.adView.adClicked = true;
        }
    }
}
