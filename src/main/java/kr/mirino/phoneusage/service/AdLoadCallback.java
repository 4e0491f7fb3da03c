/*
 * Handler callback that asks the ScreenLockService's lock view to start loading ads whenever a
 * message arrives, if the service has a lock view; it returns false so the Handler's own
 * handleMessage still runs.
 */
package kr.mirino.phoneusage.service;

import android.os.Handler;
import android.os.Message;

class AdLoadCallback implements Handler.Callback {

    final ScreenLockService service;

    AdLoadCallback(ScreenLockService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (service.lockView != null) {
            service.lockView.startAdLoad();
        }
        return false;
    }
}
