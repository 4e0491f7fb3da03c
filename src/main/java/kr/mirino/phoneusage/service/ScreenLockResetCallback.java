/*
 * Handler callback that calls ScreenLockService.applyLockFlags for every message it receives and
 * returns false, so the Handler's own handling still runs.
 */
package kr.mirino.phoneusage.service;

import android.os.Handler;
import android.os.Message;

class ScreenLockResetCallback implements Handler.Callback {

    final ScreenLockService service;

    ScreenLockResetCallback(ScreenLockService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        service.applyLockFlags();
        return false;
    }
}
