/*
 * Result callback for the Wi-Fi upload waiter. On a true result, it schedules WifiUploadDelayTask
 * five seconds later on a new Handler bound to the current thread's looper. On a false result, it
 * resets the service's uploadAttempts to 1 and stops polling, so a later poll cycle can upload
 * again.
 */
package kr.mirino.phoneusage.service;

import android.net.wifi.WifiInfo;
import android.os.Handler;

import kr.mirino.phoneusage.wifi.common.WifiConnectionWaiter;

class WifiUploadCallback implements WifiConnectionWaiter.ResultCallback {

    final WifiSharedService service;
    final WifiInfo info;
    final String date;

    WifiUploadCallback(WifiSharedService service, WifiInfo info, String date) {
        this.service = service;
        this.info = info;
        this.date = date;
    }

    @Override
    public void onSuccess(boolean result) {
        if (result) {
            new Handler().postDelayed(new WifiUploadDelayTask(this), 5000);
        } else {
            service.uploadAttempts = 1;
            service.stopPolling();
        }
    }
}
