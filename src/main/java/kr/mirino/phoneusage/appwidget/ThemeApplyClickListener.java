/*
 * Sends a click on the apply button to the configure activity's saveSettings, so the saving logic
 * stays in the activity.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class ThemeApplyClickListener implements View.OnClickListener {
    final ThemeUsageAppWidgetconfigureActivity activity;

    ThemeApplyClickListener(ThemeUsageAppWidgetconfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSettings();
    }
}
