/*
 * Handles a tap on a theme item whose view tag holds the theme's package name: in edit mode it
 * marks or unmarks that theme for deletion, otherwise it applies the theme and announces the
 * change.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class ThemeItemClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;

    ThemeItemClickListener(ChargeLockThemeStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String packageName = (String) v.getTag();
        if (activity.editMode) {
            // The map uses the package name as both key and value, so a non-null lookup means the
            // theme is already marked.
            String deleteStr = (String) activity.deleteThemeMap.get(packageName);
            if (deleteStr == null) {
                activity.deleteThemeMap.put(packageName, packageName);
            } else {
                activity.deleteThemeMap.remove(packageName);
            }
            activity.updateAppliedStates();
            activity.refreshThemeViews();
            return;
        }
        // Outside edit mode the theme is applied, a broadcast tells others, the views redraw and
        // the run-charge-lock dialog follows.
        activity.themeManager.setApplyTheme(packageName);
        activity.sendUpdateBroadcast();
        activity.updateAppliedStates();
        activity.refreshThemeViews();
        activity.showRunChargeLockDialog();
    }
}
