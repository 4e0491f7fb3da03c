package kr.mirino.phoneusage.popup;

import android.view.View;

class WifiConfirmCancelClickListener implements View.OnClickListener {
    private final PointItemPopup popup;

    WifiConfirmCancelClickListener(PointItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.hidePopup();
    }
}
