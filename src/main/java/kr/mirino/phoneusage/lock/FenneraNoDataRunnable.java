/*
 * Posted when Fennera data reports a length of zero or less; it calls loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class FenneraNoDataRunnable implements Runnable {
    final FenneraAdCallback callback;

    FenneraNoDataRunnable(FenneraAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adView.loadNextAd(false);
    }
}
