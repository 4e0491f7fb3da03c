/*
 * Defers a call to the ending view's displayAd until whoever holds this runnable runs it.
 */
package com.dorretec.android.view;

class EndingAdDisplayTask implements Runnable {
    final EndingAdView view;

    EndingAdDisplayTask(EndingAdView eav) {
        this.view = eav;
    }

    @Override
    public void run() {
        this.view.displayAd();
    }
}
