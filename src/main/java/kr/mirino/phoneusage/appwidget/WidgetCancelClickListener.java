/*
 * Closes the widget configure activity by calling finish when the cancel button it is attached to
 * is clicked.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class WidgetCancelClickListener implements View.OnClickListener {
    final UsageAppWidgetConfigureActivity activity;

    WidgetCancelClickListener(UsageAppWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
