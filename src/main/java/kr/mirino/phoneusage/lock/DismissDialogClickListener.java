/*
 * Dismisses the dialog passed at construction when its view is clicked; nothing else on the theme
 * storage screen changes.
 */
package kr.mirino.phoneusage.lock;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(ChargeLockThemeStorageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
