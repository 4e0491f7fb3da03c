/*
 * Copies the clicked colour button's background drawable onto the dialog's preview container, so
 * all previews show that background.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class ThemeColorClickListener implements View.OnClickListener {
    final WidgetThemeDialogFragment dialog;

    ThemeColorClickListener(WidgetThemeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.previewContainer.setBackgroundDrawable(v.getBackground());
    }
}
