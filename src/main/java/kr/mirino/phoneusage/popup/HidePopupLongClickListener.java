/*
 * On a long press of the login button, closes the current bottom popup. It returns false, so the
 * long click is left unconsumed.
 */
package kr.mirino.phoneusage.popup;

import android.view.View;

class HidePopupLongClickListener implements View.OnLongClickListener {
    private final PointItemPopup popup;
    HidePopupLongClickListener(PointItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onLongClick(View v) {
        PopupHelper.hidePopup();
        return false;
    }
}
