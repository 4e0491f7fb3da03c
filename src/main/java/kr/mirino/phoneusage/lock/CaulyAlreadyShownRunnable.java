/*
 * Through the CaulyBannerListener it holds, reports the current adSequence entry to LockAdView's
 * listener as a received ad and makes the view visible.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class CaulyAlreadyShownRunnable implements Runnable {
    final CaulyBannerListener listener;

    CaulyAlreadyShownRunnable(CaulyBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.adView.adListener != null) {
            // Visibility changes only when a listener is set.
            this.listener.adView.adListener.onReceivedAd(true, this.listener.adView.adSequence[this.listener.adView.adSequenceIndex]);
            this.listener.adView.setVisibility(View.VISIBLE);
        }
    }
}
