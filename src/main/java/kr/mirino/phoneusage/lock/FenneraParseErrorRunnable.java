/*
 * Posted when parsing the Fennera JSON throws; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class FenneraParseErrorRunnable implements Runnable {
    final FenneraAdCallback callback;

    FenneraParseErrorRunnable(FenneraAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adView.loadNextAd(false);
    }
}
