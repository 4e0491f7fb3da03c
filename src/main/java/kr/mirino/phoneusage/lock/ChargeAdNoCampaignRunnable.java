/*
 * Posted by ChargeAdLoader once its cursor has passed every campaign; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class ChargeAdNoCampaignRunnable implements Runnable {
    final ChargeAdLoader loader;

    ChargeAdNoCampaignRunnable(ChargeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.adView.loadNextAd(false);
    }
}
