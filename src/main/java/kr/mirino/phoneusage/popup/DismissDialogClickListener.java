/*
 * Closes the GPS confirmation AlertDialog built by showCenterPopup when its cancel button is
 * clicked; it leaves the stored permission flag alone and never calls the ConfirmCallback.
 */
package kr.mirino.phoneusage.popup;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    private final PointItemPopup popup;
    final AlertDialog dialog;

    DismissDialogClickListener(PointItemPopup popup, AlertDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
