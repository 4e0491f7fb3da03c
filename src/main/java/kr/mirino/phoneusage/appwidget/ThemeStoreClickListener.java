/*
 * Opens ThemeActivity when the theme store button is clicked. The configure activity is the
 * Intent's context, so no new-task flag is needed.
 */
package kr.mirino.phoneusage.appwidget;

import android.content.Intent;
import android.view.View;

import kr.mirino.phoneusage.activity.ThemeActivity;

class ThemeStoreClickListener implements View.OnClickListener {
    final ThemeUsageAppWidgetconfigureActivity activity;

    ThemeStoreClickListener(ThemeUsageAppWidgetconfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ThemeActivity.class);
        activity.startActivity(intent);
    }
}
