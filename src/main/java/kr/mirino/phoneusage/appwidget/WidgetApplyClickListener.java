/*
 * Calls saveAndFinish on the widget configure activity when its apply button is clicked. The
 * listener keeps no state of its own.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class WidgetApplyClickListener implements View.OnClickListener {
    final UsageAppWidgetConfigureActivity activity;

    WidgetApplyClickListener(UsageAppWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndFinish();
    }
}
