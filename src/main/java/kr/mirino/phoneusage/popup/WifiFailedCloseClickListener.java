package kr.mirino.phoneusage.popup;

import android.view.View;

class WifiFailedCloseClickListener implements View.OnClickListener {
    private final PointItemPopup popup;

    WifiFailedCloseClickListener(PointItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.hidePopup();
    }
}
