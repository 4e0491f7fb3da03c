/*
 * Cancel callback that PointItemPopup.showBottomPopup passes to PopupHelper.showPopup; its
 * onCancel does nothing.
 */
package kr.mirino.phoneusage.popup;

import kr.mirino.phoneusage.ui.Popup;
import kr.mirino.phoneusage.ui.PopupCancelListener;

class CancelListener implements PopupCancelListener {
    private final PointItemPopup popup;

    CancelListener(PointItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCancel(Popup popup) {
    }
}
