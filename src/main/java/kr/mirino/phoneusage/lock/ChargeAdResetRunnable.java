/*
 * Calls loadNextAd(false) on the LockAdView it was built with, using no loader state.
 */
package kr.mirino.phoneusage.lock;

class ChargeAdResetRunnable implements Runnable {
    final LockAdView adView;

    ChargeAdResetRunnable(LockAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.loadNextAd(false);
    }
}
