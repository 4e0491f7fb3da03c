/*
 * Switches the theme storage screen between normal and edit mode on each click, then redraws the
 * theme items and slides the delete and move buttons for the new mode.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class EditModeToggleClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;

    EditModeToggleClickListener(ChargeLockThemeStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editMode = !activity.editMode;
        activity.updateAppliedStates();
        activity.refreshThemeViews();
        activity.slideDeleteButton(500);
        activity.slideMoveButton(500);
        // Pending delete marks are dropped on every toggle, so picks from one edit session never
        // carry into the next.
        activity.deleteThemeMap.clear();
    }
}
