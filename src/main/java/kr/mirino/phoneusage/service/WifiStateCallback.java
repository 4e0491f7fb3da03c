package kr.mirino.phoneusage.service;

import android.net.wifi.WifiInfo;

import kr.mirino.phoneusage.wifi.common.WifiMonitor;

/**
 * Starts the service's five-minute poll when Wi-Fi connects and today's network was not handled
 * yet; stops it when Wi-Fi goes away.
 */
class WifiStateCallback implements WifiMonitor.WifiStateListener {

    final WifiSharedService service;

    WifiStateCallback(WifiSharedService service) {
        this.service = service;
    }

    @Override
    public void onWifiConnected(WifiInfo wifiInfo) {
        if (!service.uploaded && service.needsUpload()) {
            service.startPolling();
        }
    }

    @Override
    public void onWifiDisconnected() {
        service.stopPolling();
    }
}
