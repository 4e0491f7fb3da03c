/*
 * Applies the tapped theme unless edit mode is on. The view's Integer tag selects it: 1 maps to
 * ".temp2", 2 to ".temp3", and anything else to ".temp". If the chosen sub theme is not installed,
 * a background download starts and the method returns; the download's success path applies the
 * theme later. Otherwise the theme is applied at once, and the states, broadcast, views and dialog
 * are refreshed.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class ThemeSelectClickListener implements View.OnClickListener {

	final ChargeLockThemeStorageActivity activity;
	
	ThemeSelectClickListener(ChargeLockThemeStorageActivity storageActivity) {
		activity = storageActivity;
	}
	
	public void onClick(View v) {
		if (activity.editMode == false) {
			// The cast assumes every theme view carries an Integer tag; a missing tag would fail
			// when unboxed.
			int type = (Integer) v.getTag();
			
			// tags 1 and 2 are the downloadable sub themes, any other tag is the base theme
			if (type == 1) {
				if (activity.themeManager.isSub1ChargeThemeExist() == false) {
					activity.runInBackground("http://themes.example/img/public/chargelock/charge_lock_theme_2.zip", ChargeLockTheme.DEFAULT_BASE_THEME_2_FULL_PATH, ".temp2");
					return;
				}
				
				activity.themeManager.setApplyTheme(".temp2");
			} else if (type == 2) {
				if (activity.themeManager.isSub2ChargeThemeExist() == false) {
					activity.runInBackground("http://themes.example/img/public/chargelock/charge_lock_theme_3.zip", ChargeLockTheme.DEFAULT_BASE_THEME_3_FULL_PATH, ".temp3");
					return;
				}
				
				activity.themeManager.setApplyTheme(".temp3");
			} else {
				activity.themeManager.setApplyTheme(".temp");
			}
			
			activity.updateAppliedStates();
			activity.sendUpdateBroadcast();
			activity.refreshThemeViews();
			activity.showRunChargeLockDialog();
		}
	}
}
