/*
 * Posted when the Fennera SDK reports a failure; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class FenneraFailRunnable implements Runnable {
    final FenneraAdCallback callback;

    FenneraFailRunnable(FenneraAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adView.loadNextAd(false);
    }
}
