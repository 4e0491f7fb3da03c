/*
 * Dismiss callback that PointItemPopup.showBottomPopup passes to PopupHelper.showPopup; its
 * onDismiss does nothing.
 */
package kr.mirino.phoneusage.popup;

import kr.mirino.phoneusage.ui.OnDismissListener;
import kr.mirino.phoneusage.ui.Popup;

class DismissListener implements OnDismissListener {
    private final PointItemPopup popup;

    DismissListener(PointItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss(Popup popup) {
    }
}
