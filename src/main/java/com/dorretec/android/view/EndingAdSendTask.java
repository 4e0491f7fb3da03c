/*
 * Asks the ending view for an ad in the given mode, passing DeviceInfo.mversion as it reads when
 * this runs.
 */
package com.dorretec.android.view;

import com.dorretec.android.device2.DeviceInfo;

class EndingAdSendTask implements Runnable {
    private final int mode;
    final EndingAdView view;

    EndingAdSendTask(EndingAdView eav, int m) {
        this.view = eav;
        this.mode = m;
    }

    @Override
    public void run() {
        this.view.requestAd(this.mode, DeviceInfo.mversion);
    }
}
