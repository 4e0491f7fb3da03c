/*
 * Closes the dialog it was given whenever the attached view is clicked, and leaves the activity
 * and all other state as they were.
 */
package kr.mirino.phoneusage.lock;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;
    final Dialog dialog;

    CloseDialogClickListener(ChargeLockThemeStorageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
