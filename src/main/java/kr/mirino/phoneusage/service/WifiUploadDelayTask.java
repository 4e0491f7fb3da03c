package kr.mirino.phoneusage.service;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.util.StringUtils;
import kr.mirino.phoneusage.wifi.common.WifiPopup;

/**
 * After the service stayed connected to a network: offers sharing it (the Wi-Fi popup leads to
 * the Wi-Fi map), and marks today as handled so it is offered once a day.
 */
class WifiUploadDelayTask implements Runnable {

    final WifiUploadCallback callback;

    WifiUploadDelayTask(WifiUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WifiSharedService service = callback.service;
        new WifiPopup(service.getApplicationContext(), StringUtils.removeQuotationMark(callback.info.getSSID())).showPopup();
        PrefStore.save(service.getApplicationContext(), "pref_str_connected", callback.date);
        service.uploaded = true;
        service.uploadAttempts = 1;
    }
}
