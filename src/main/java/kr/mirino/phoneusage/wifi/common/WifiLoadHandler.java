/*
 * Polls the owning WifiScanner once a second until its wifi is connected or ten ticks pass, then
 * tells its listener to load wifi and hides its loading dialog.
 */
package kr.mirino.phoneusage.wifi.common;

import android.os.Handler;
import android.os.Message;

class WifiLoadHandler extends Handler {
    final   WifiScanner    owner;
    
    WifiLoadHandler(WifiScanner wifiScanner) {
        owner    = wifiScanner;
    }


    @Override
    public void handleMessage(Message msg) {
        // The next tick is queued first so polling continues by default; both finishing branches
        // cancel it with removeMessages.
        sendEmptyMessageDelayed(0, 1000);
        if(owner.scanAttempts >= 10) {
            owner.listener.loadWifi(true);
            removeMessages(0);
            owner.scanAttempts = 0;
            owner.loadingDialog.hide();
        } else {
            if (owner.isWifiConnected()) {
                removeMessages(0);
                owner.scanAttempts = 0;
                owner.listener.loadWifi(true);
                owner.loadingDialog.hide();
            }
            owner.scanAttempts ++;
        }
    }
}
