/*
 * Posted when the chosen Fennera image URL is null or has no image extension; it calls
 * loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

class FenneraNoImageRunnable implements Runnable {
    final FenneraAdCallback callback;

    FenneraNoImageRunnable(FenneraAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adView.loadNextAd(false);
    }
}
