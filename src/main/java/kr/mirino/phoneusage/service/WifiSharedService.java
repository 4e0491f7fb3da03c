/*
 * Service that listens for Wi-Fi state and network changes through a WifiMonitor receiver.
 * Together with WifiPollHandler, it runs a once-per-second polling loop that hands connection info
 * to a WifiConnectionWaiter for upload. startPolling and stopPolling bracket the loop, and
 * stopPolling resets the shared counters and flags. uploadAttempts limits uploads: it starts at 1,
 * the upload path raises it to 2, and WifiUploadCallback's failure branch sets it back to 1.
 */
package kr.mirino.phoneusage.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.util.StringUtils;
import kr.mirino.phoneusage.wifi.common.WifiConnectionWaiter;
import kr.mirino.phoneusage.wifi.common.WifiMonitor;

public class WifiSharedService extends Service {

    boolean busy = false;
    private BroadcastReceiver wifiReceiver;

    private String lastSsid = "";
    boolean uploaded = false;

    private boolean polling = false;
    int pollCount = 0;
    private Handler pollHandler = new WifiPollHandler(this);

    int uploadAttempts = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerWifiReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The polling flag keeps a second call from queueing another message, which would double the
     * tick rate.
     */
    final void startPolling() {
        if (!polling) {
            polling = true;
            pollHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Besides removing pending ticks, this clears pollCount, polling, uploaded and lastSsid, so
     * the next startPolling begins a fresh 300-tick wait.
     */
    final void stopPolling() {
        if (pollHandler != null) {
            pollCount = 0;
            polling = false;
            uploaded = false;
            lastSsid = "";
            pollHandler.removeMessages(0);
        }
    }

    /**
     * Compares today with the date stored under pref_str_connected, using DateUtils2. It returns
     * true when nothing is stored or the two dates differ by at least one day in either direction.
     * The stored value is split on '-' and its first three parts are rejoined, so anything after
     * the day part is ignored.
     */
    final boolean needsUpload() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String prevConnectedDate = (String) PrefStore.load(getApplicationContext(),
                "pref_str_connected");

        if (prevConnectedDate != null && !TextUtils.isEmpty(prevConnectedDate)) {
            String[] preDate = prevConnectedDate.toString().split("-");
            long diffOfDate = DateUtils2.doDiffOfDate(today,
                    preDate[0] + "-" + preDate[1] + "-" + preDate[2]);
            return Math.abs(diffOfDate) >= 1;
        }
        return true;
    }

    final void uploadWifiInfo(WifiInfo wifiInfo, String today) {
        // With uploadAttempts at 1, one upload starts and the count becomes 2; later calls do
        // nothing until the count is set back to 1.
        if (uploadAttempts < 2) {
            uploadAttempts++;
            // The waiter gets the SSID without quotation marks, false, and a WifiUploadCallback
            // holding this service, the info and the date, and is triggered with empty message 0.
            new WifiConnectionWaiter(getApplicationContext(),
                    StringUtils.removeQuotationMark(wifiInfo.getSSID()), false,
                    new WifiUploadCallback(this, wifiInfo, today)
            ).sendEmptyMessage(0);
            lastSsid = StringUtils.removeQuotationMark(wifiInfo.getSSID());
        }
    }

    /**
     * Called from onCreate. The WifiMonitor is built with a WifiStateCallback for this service and
     * is kept in wifiReceiver.
     */
    private void registerWifiReceiver() {
        final IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiReceiver = new WifiMonitor(getApplicationContext(), new WifiStateCallback(this));
        registerReceiver(wifiReceiver, mIntentFilter);
    }
}
