/*
 * Posted when the Fennera logo or main image could not be loaded; it calls loadNextAd(false) on
 * LockAdView.
 */
package kr.mirino.phoneusage.lock;

class FenneraLoadFailRunnable implements Runnable {
    final FenneraImageLoadRunnable loadRunnable;

    FenneraLoadFailRunnable(FenneraImageLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public void run() {
        loadRunnable.callback.adView.loadNextAd(false);
    }
}
