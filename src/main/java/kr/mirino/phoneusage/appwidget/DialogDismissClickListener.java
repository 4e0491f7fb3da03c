/*
 * Closes the theme-selection dialog when its close button is pressed, and skips the dismiss once
 * the fragment has been detached.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final WidgetThemeDialogFragment dialog;

    DialogDismissClickListener(WidgetThemeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!dialog.isDetached()) {
            dialog.dismiss();
        }
    }

}
