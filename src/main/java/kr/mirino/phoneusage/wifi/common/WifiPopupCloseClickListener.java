/*
 * Closes the owning WifiPopup when its close button is clicked.
 */
package kr.mirino.phoneusage.wifi.common;

import android.view.View;

class WifiPopupCloseClickListener implements View.OnClickListener {
    final WifiPopup  popup;

    WifiPopupCloseClickListener(WifiPopup pop) {
        popup    = pop;
    }

    @Override
    public void onClick(View v) {
        popup.hidePopup();
        // Marks the popup hidden even when hidePopup returned early before showPopup ran.
        popup.hidden = true;
    }

}
