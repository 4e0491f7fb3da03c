/*
 * Handles the confirm button of the GPS dialog: it records that the user accepted, notifies the
 * caller, then closes the dialog.
 */
package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import kr.mirino.phoneusage.PrefStore;

class GpsConfirmClickListener implements View.OnClickListener {
    private final PointItemPopup popup;
    final Activity activity;
    final PointItemPopup.ConfirmCallback callback;
    final AlertDialog dialog;

    GpsConfirmClickListener(PointItemPopup popup, Activity activity, PointItemPopup.ConfirmCallback callback, AlertDialog dialog) {
        this.popup = popup;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Storing true makes later showCenterPopup calls skip the location-permission text. The
        // flag is saved before okay() runs, so the callback already sees it set.
        PrefStore.save(activity, "pref_key_boolean_location_service_permission", true);
        callback.okay();
        dialog.dismiss();
    }
}
