/*
 * Opens a new theme-selection dialog for the configure activity on each click. The dialog is added
 * through a fragment transaction under the tag "dialog".
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class WidgetThemeDialogClickListener implements View.OnClickListener {
    final UsageAppWidgetConfigureActivity activity;

    WidgetThemeDialogClickListener(UsageAppWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WidgetThemeDialogFragment dialog = new WidgetThemeDialogFragment(activity);
        dialog.show(activity.getSupportFragmentManager()
                .beginTransaction(), "dialog");
    }
}
