/*
 * Handler that drives WifiSharedService's polling loop: each message schedules the next one a
 * second later and increments the service's pollCount. After more than 300 ticks, about five
 * minutes, it reads the current connection info. It uploads that info with today's date unless the
 * SSID is empty or contains "unknown", and then stops polling, which resets the count and removes
 * pending messages.
 */
package kr.mirino.phoneusage.service;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class WifiPollHandler extends Handler {

    final WifiSharedService service;

    WifiPollHandler(WifiSharedService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Rescheduling comes before the count check, so the loop keeps ticking until stopPolling
        // removes the queued message.
        sendEmptyMessageDelayed(0, 1000);
        service.pollCount++;


        if (service.pollCount > 300) {
            WifiManager wifiMgr = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (TextUtils.isEmpty(wifiInfo.getSSID()) || wifiInfo.getSSID().toString().contains("unknown")) {
            } else {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                service.uploadWifiInfo(wifiInfo, today);
            }
            service.stopPolling();
        }
    }
}
