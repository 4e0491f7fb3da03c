/*
 * Posted by ChargeAdLoader when the campaign list is unusable; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class ChargeAdBadResultRunnable implements Runnable {
    final ChargeAdLoader loader;

    ChargeAdBadResultRunnable(ChargeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.adView.loadNextAd(false);
    }
}
