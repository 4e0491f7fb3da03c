/*
 * Closes its dialog and then opens a theme app's store details page through BrowserLauncher when
 * clicked.
 */
package kr.mirino.phoneusage.lock;

import android.app.Dialog;
import android.view.View;

import kr.mirino.phoneusage.BrowserLauncher;

class MarketLinkClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;
    final Dialog dialog;

    MarketLinkClickListener(ChargeLockThemeStorageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from staying on screen when the user comes back.
        dialog.dismiss();
        BrowserLauncher.openBrowser(activity, "market://details?id=com.example.themeapp&referrer=utm_source%3Dddp%26utm_medium%3Dcharge");
    }
}
