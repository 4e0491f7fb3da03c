/*
 * Posted by ChargeAdLoader after a failed fetch or any exception; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class ChargeAdServerFailRunnable implements Runnable {
    final ChargeAdLoader loader;

    ChargeAdServerFailRunnable(ChargeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.adView.loadNextAd(false);
    }
}
