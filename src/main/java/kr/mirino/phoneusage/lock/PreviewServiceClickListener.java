/*
 * Closes its dialog and starts ScreenLockService with a charge lock preview action when the
 * attached view is clicked.
 */
package kr.mirino.phoneusage.lock;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import kr.mirino.phoneusage.service.ScreenLockService;

class PreviewServiceClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;
    final Dialog dialog;

    PreviewServiceClickListener(ChargeLockThemeStorageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent i = new Intent(activity.getBaseContext(), ScreenLockService.class);
        // The custom action is what sets this start request apart; the intent names
        // ScreenLockService directly by class.
        i.setAction("com.telredex.app.CHARGE_LOCK_PREVIEW");
        activity.startService(i);
    }
}
