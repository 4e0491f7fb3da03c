/*
 * Handles the close button of the point-input login popup by opening the Wi-Fi password popup in
 * its place. It builds a fresh PointItemPopup and copies only the title and BSSID into it, then
 * shows it with a zero bottom margin. PopupHelper then replaces the current popup.
 */
package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.view.View;

class WifiPasswordClickListener implements View.OnClickListener {
    private final PointItemPopup popup;
    final Activity activity;
    WifiPasswordClickListener(PointItemPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        
        PointItemPopup pointItem = new PointItemPopup();
        pointItem.setWifiConnectTitle(this.popup.wifiTitle);
        pointItem.setWifiConnectBSSID(this.popup.wifiBssid);
        pointItem.showBottomPopup(activity, PointItemPopup.REQ_WIFI_CONNECT_PASSWORD_POPUP, 0);           
    }
}
