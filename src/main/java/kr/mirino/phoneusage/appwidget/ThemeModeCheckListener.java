/*
 * Reacts to a compound button's checked change in the way set by the mode given at construction.
 */
package kr.mirino.phoneusage.appwidget;

import android.widget.CompoundButton;

class ThemeModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ThemeUsageAppWidgetconfigureActivity activity;
    final int mode;

    ThemeModeCheckListener(ThemeUsageAppWidgetconfigureActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only mode 3 works as a toggle: checked sets previewType to 2 and unchecked sets it to 1,
        // then applySelection redraws. Any other mode forces the button back to checked, so it
        // can't be cleared.
        if (mode == 3) {
            if (buttonView.isChecked()) {
                activity.previewType = 2;
            } else {
                activity.previewType = 1;
            }
            activity.applySelection();
        } else {
            buttonView.setChecked(true);
        }
    }
}
