/*
 * Ends the theme configure activity when its cancel button is clicked, by calling finish on the
 * held activity reference.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class ThemeCancelClickListener implements View.OnClickListener {
    final ThemeUsageAppWidgetconfigureActivity activity;

    ThemeCancelClickListener(ThemeUsageAppWidgetconfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
