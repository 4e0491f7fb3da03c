/*
 * Posted by ChargeAdLoader when no campaign from its cursor onward could be shown; it calls
 * loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class ChargeAdExhaustedRunnable implements Runnable {
    final ChargeAdLoader loader;

    ChargeAdExhaustedRunnable(ChargeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.adView.loadNextAd(false);
    }
}
