package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.view.View;

import kr.mirino.phoneusage.UsageReporter;

/**
 * Closes the "connection failed" popup and mails a wrong-password report for the network.
 */
class WifiFailedReportClickListener implements View.OnClickListener {
    private final PointItemPopup popup;
    final Activity activity;

    WifiFailedReportClickListener(PointItemPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.hidePopup();
        UsageReporter.sendWifiPwdError(activity, popup.wifiBssid, popup.wifiTitle,
                popup.wifiInfo != null && popup.wifiInfo.length > 1 ? popup.wifiInfo[1] : "");
    }
}
