/*
 * Polls Wi-Fi state on the handler's thread until the device is connected to a given SSID, or to
 * any network when no SSID is set, and reports the outcome through ResultCallback. The caller
 * starts the loop by sending any message. Each handleMessage pass reschedules itself one second
 * later and shows the dialog on the first pass if there is one. It ends the loop by removing
 * pending what-0 messages, either on success or after 15 attempts. attemptCount is shared across
 * passes and reset when the loop ends.
 */
package kr.mirino.phoneusage.wifi.common;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import kr.mirino.phoneusage.datastore.util.StringUtils;

public class WifiConnectionWaiter extends Handler {

    /**
     * Counts the passes in the current polling run. A value of 0 marks the first pass, which is
     * when the dialog is shown.
     */
    private int attemptCount = 0;

    private Context context;
    private String ssid;
    private ResultCallback callback;
    private WifiProgressDialog progressDialog;
    private boolean showProgress = true;

    public WifiConnectionWaiter(Context context, String ssid, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.ssid = ssid;
        // The field has no initializer, so this check always passes and only this constructor
        // creates a dialog.
        if(progressDialog == null) {
            progressDialog = new WifiProgressDialog(this.context, 2);
        }
    }


    public WifiConnectionWaiter(Context context, String ssid, boolean show, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.ssid = ssid;
        // Leaves the dialog null, so nothing is displayed even when show is true.
        this.progressDialog = null;
        showProgress = show;
    }

    public WifiConnectionWaiter(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        // ssid stays null, so isConnected accepts a connection to any network.
        this.progressDialog = null;
    }

    // Polls the connection once a second and gives up after 15 attempts
    @Override
    public void handleMessage(Message msg) {
        // The reschedule happens before the checks so that removeMessages below can cancel this
        // very message when the loop ends. If the order were reversed, one extra pending message
        // would remain.
        sendEmptyMessageDelayed(0, 1000);
        if (showProgress) {
            if (attemptCount == 0 && progressDialog != null) {
                progressDialog.show();
            }
        }

        // With one pass per second, this fires on the pass where attemptCount reaches 15, roughly
        // 15 seconds after the first pass.
        if (attemptCount >= 15) {
            callback.onSuccess(false);
            removeMessages(0);
            attemptCount = 0;
            if (showProgress == true) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }

        if (isConnected() == true) {
            callback.onSuccess(true);
            removeMessages(0);
            attemptCount = 0;
            if (showProgress == true) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        }

        attemptCount++;
    }

    private boolean isConnected() {
        boolean connected = false;
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            // Maps the supplicant state to a coarse DetailedState. OBTAINING_IPADDR is accepted as
            // connected only when an IP address is already non-zero.
            final NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(connectionInfo.getSupplicantState());
            if (ssid != null) {
                // WifiInfo reports SSIDs wrapped in quotes, so the quotes are stripped before a
                // case-insensitive compare with the target.
                if (StringUtils.removeQuotationMark(connectionInfo.getSSID()).equalsIgnoreCase(ssid)) {

                    // getIpAddress returns 0 until an IPv4 address is assigned.
                    if (connectionInfo.getIpAddress() != 0 && (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR)) {
                        connected = true;
                    }
                }
            } else {
                if (connectionInfo.getIpAddress() != 0 && (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR)) {
                    connected = true;
                }
            }
        }

        return connected;
    }

    /**
     * Receives true when the connection is confirmed and false when the 15-attempt limit is
     * reached.
     */
    public interface ResultCallback {
        public void onSuccess(boolean isConnected);
    }; // END public interface ResultCallback
}
