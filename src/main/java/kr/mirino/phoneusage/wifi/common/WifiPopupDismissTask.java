/*
 * Hides the popup when run; showPopup posts it with a seven-second delay, and a popup already
 * closed is left untouched.
 */
package kr.mirino.phoneusage.wifi.common;

class WifiPopupDismissTask implements Runnable {
    final   WifiPopup  popup;


    WifiPopupDismissTask(WifiPopup pop) {
        super();
        popup    = pop;
    }

    @Override
    public void run() {
        popup.hidePopup();
    }

}
