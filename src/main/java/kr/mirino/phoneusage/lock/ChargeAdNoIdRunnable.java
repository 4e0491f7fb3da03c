/*
 * Posted by ChargeAdLoader when the ad ID or device ID is null; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class ChargeAdNoIdRunnable implements Runnable {
    final ChargeAdLoader loader;

    ChargeAdNoIdRunnable(ChargeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.adView.loadNextAd(false);
    }
}
