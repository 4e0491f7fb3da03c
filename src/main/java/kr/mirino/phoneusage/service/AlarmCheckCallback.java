/*
 * Handler callback that checks whether an alarm app is running and, if so, makes ScreenLockService
 * update lock visibility with true; otherwise it does nothing. It returns false so the Handler's
 * own handling still runs.
 */
package kr.mirino.phoneusage.service;

import android.os.Handler;
import android.os.Message;

import kr.mirino.phoneusage.lock.ChargeLockHelper;

class AlarmCheckCallback implements Handler.Callback {

    final ScreenLockService service;

    AlarmCheckCallback(ScreenLockService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (ChargeLockHelper.isFindAlarmAppRunning(service.getApplicationContext())) {
            service.updateLockVisibility(true);
        }
        return false;
    }
}
