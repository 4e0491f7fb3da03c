/*
 * Passes the theme type stored as a String tag on the clicked view to the activity's selectType. A
 * tag of any other type throws ClassCastException at the cast.
 */
package kr.mirino.phoneusage.appwidget;

import android.view.View;

class ThemeItemClickListener implements View.OnClickListener {
    final ThemeUsageAppWidgetconfigureActivity activity;

    ThemeItemClickListener(ThemeUsageAppWidgetconfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String type = (String) view.getTag();
        activity.selectType(type);
    }
}
